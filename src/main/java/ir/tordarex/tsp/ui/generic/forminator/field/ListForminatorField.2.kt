package ir.tordarex.tsp.ui.generic.forminator.field
