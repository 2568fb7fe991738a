/*
 * Holds a stage's description and its keyed fields, and picks out the fields marked for automatic
 * filling.
 */
package ir.tordarex.tsp.ui.generic.forminator

import ir.tordarex.data.forminator.enum_.InputType
import ir.tordarex.tsp.ui.generic.forminator.field.ForminatorField

data class ForminatorStage(
    val persianDescription: String,
    val fields: Map<String, ForminatorField>
) {
    /**
     * Keeps the map's iteration order and returns an empty list when no field has the AUTO_FILL
     * input type.
     */
    fun getAutoFillFields(): List<Map.Entry<String, ForminatorField>> {
        val list = mutableListOf<Map.Entry<String, ForminatorField>>()
        fields.entries.forEach { entry ->
            if (entry.value.inputType == InputType.AUTO_FILL) {
                list.add(entry)
            }
        }
        return list
    }
}
