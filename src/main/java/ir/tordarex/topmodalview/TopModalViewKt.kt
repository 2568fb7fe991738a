package ir.tordarex.topmodalview
