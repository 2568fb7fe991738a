/*
 * Room converter that stores one Forminator object as JSON text.
 */
package ir.tordarex.data.local.db

import ir.tordarex.data.forminator.model.Forminator

class ForminatorConverter : RoomObjectTypeConverter<Forminator>(Forminator::class.java)
