package ir.tordarex.data.model.domain

/**
 *
 * This file defines the [DeveloperContact] data class, which represents the contact information of the developer within the domain layer.
 *
 * Includes the developer's phone number and email address.
 *
 */



data class DeveloperContact(val phone: String? = null, val email: String? = null)
