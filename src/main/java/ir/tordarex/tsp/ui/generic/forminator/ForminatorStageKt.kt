/*
 * Converts data-layer stage and field DTOs into the UI models, recursing through nested child
 * fields.
 */
package ir.tordarex.tsp.ui.generic.forminator

import ir.tordarex.data.forminator.model.ForminatorFieldDto
import ir.tordarex.data.forminator.model.ForminatorStageDto
import ir.tordarex.tsp.ui.generic.forminator.field.ForminatorField

/**
 * Keys are kept as they are, and each DTO becomes a field with no view attached yet. Children are
 * converted recursively and stay null when the DTO has none.
 */
fun Map<String, ForminatorFieldDto>.toUiFields(): Map<String, ForminatorField> {
    return mapValues { (_, dto) ->
        ForminatorField(
            persianDescription = dto.persianDescription,
            required = dto.required,
            keyValues = dto.keyValues,
            inputType = dto.inputType,
            dataType = dto.dataType,
            validations = dto.validations,
            value = dto.value,
            children = dto.children?.toUiFields(),
        )
    }
}

fun ForminatorStageDto.toNativeStage(): ForminatorStage = ForminatorStage(
    persianDescription = persianDescription,
    fields = fields.toUiFields(),
)
