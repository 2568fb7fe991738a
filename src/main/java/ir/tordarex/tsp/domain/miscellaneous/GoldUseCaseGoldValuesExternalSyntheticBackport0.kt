package ir.tordarex.tsp.domain.miscellaneous
