/*
 * Room converter that stores one TspHeaderItem as JSON text.
 */
package ir.tordarex.data.local.db

import ir.tordarex.data.model.domain.TspHeaderItem

class HeiItemConverter : RoomObjectTypeConverter<TspHeaderItem>(TspHeaderItem::class.java)
