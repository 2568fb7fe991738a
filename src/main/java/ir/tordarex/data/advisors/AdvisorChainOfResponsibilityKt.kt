package ir.tordarex.data.advisors
