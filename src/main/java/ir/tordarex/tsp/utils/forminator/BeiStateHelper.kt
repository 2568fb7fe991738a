/*
 * Copies values between a TspBodyItem and the per-field string state flows that back a form stage.
 * fetchStateFromBei pushes item values into the MutableStateFlows for each field the stage
 * declares, and getStateDumpedBeiItem reads the flows back, parsing numeric text, to build an
 * updated copy of the item. Both directions handle the same set of field keys, so a new key has to
 * be added to both for it to round-trip. The list-related functions return the item unchanged or
 * update nothing. The object keeps no state of its own, and all shared state lives in the flow
 * maps that callers pass in.
 */
package ir.tordarex.tsp.utils.forminator

import ir.tordarex.commons.utils.extensions.primitives.toPlainString
import ir.tordarex.data.forminator.enum_.InputType
import ir.tordarex.data.model.entity.TspBodyItem
import ir.tordarex.tsp.ui.generic.forminator.ForminatorStage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

object BeiStateHelper {

    fun getStateDumpedBeiItem(
        stateFlowMap: Map<String, StateFlow<String>>,
        bodyItem: TspBodyItem
    ) = with(bodyItem) {
        // String properties fall back only when the key is missing, so an empty flow value such as
        // "sstt" = "" replaces the old text with "". Int properties (stuffId, odr, olr, vat,
        // vatCustomPurposes) use toIntOrNull, so "9.0" in the "vat" flow parses to null and keeps
        // the previous vat. Because copy builds a new instance, the caller must use the returned
        // item; the bodyItem argument itself is not changed.
        copy(
            stuffId = stateFlowMap["stuff_id"]?.value?.toIntOrNull() ?: stuffId,
            id = stateFlowMap["id"]?.value ?: id,
            am = stateFlowMap["am"]?.value?.toDoubleOrNull() ?: am,
            prdis = stateFlowMap["prdis"]?.value?.toDoubleOrNull() ?: prdis,
            dis = stateFlowMap["dis"]?.value?.toDoubleOrNull() ?: dis,
            adis = stateFlowMap["adis"]?.value?.toDoubleOrNull() ?: adis,
            vra = stateFlowMap["vra"]?.value?.toDoubleOrNull() ?: vra,
            vam = stateFlowMap["vam"]?.value?.toDoubleOrNull() ?: vam,
            tsstam = stateFlowMap["tsstam"]?.value?.toDoubleOrNull()
                ?: tsstam,
            fee = stateFlowMap["fee"]?.value?.toDoubleOrNull() ?: fee,
            sstid = stateFlowMap["sstid"]?.value ?: sstid,
            sstt = stateFlowMap["sstt"]?.value ?: sstt,
            mu = stateFlowMap["mu"]?.value ?: mu,
            cfee = stateFlowMap["cfee"]?.value?.toDoubleOrNull() ?: cfee,
            cut = stateFlowMap["cut"]?.value ?: cut,
            exr = stateFlowMap["exr"]?.value?.toDoubleOrNull() ?: exr,
            odt = stateFlowMap["odt"]?.value ?: odt,
            odr = stateFlowMap["odr"]?.value?.toIntOrNull() ?: odr,
            odam = stateFlowMap["odam"]?.value?.toDoubleOrNull() ?: odam,
            olt = stateFlowMap["olt"]?.value ?: olt,
            olr = stateFlowMap["olr"]?.value?.toIntOrNull() ?: olr,
            olam = stateFlowMap["olam"]?.value?.toDoubleOrNull() ?: olam,
            consfee = stateFlowMap["consfee"]?.value?.toDoubleOrNull()
                ?: consfee,
            spro = stateFlowMap["spro"]?.value?.toDoubleOrNull() ?: spro,
            bros = stateFlowMap["bros"]?.value?.toDoubleOrNull() ?: bros,
            tcpbs = stateFlowMap["tcpbs"]?.value?.toDoubleOrNull() ?: tcpbs,
            cop = stateFlowMap["cop"]?.value?.toDoubleOrNull() ?: cop,
            bsrn = stateFlowMap["bsrn"]?.value ?: bsrn,
            vop = stateFlowMap["vop"]?.value?.toDoubleOrNull() ?: vop,
            nw = stateFlowMap["nw"]?.value?.toDoubleOrNull() ?: nw,
            ssrv = stateFlowMap["ssrv"]?.value?.toDoubleOrNull() ?: ssrv,
            sscv = stateFlowMap["sscv"]?.value?.toDoubleOrNull() ?: sscv,
            cpr = stateFlowMap["cpr"]?.value?.toDoubleOrNull() ?: cpr,
            cui = stateFlowMap["cui"]?.value?.toDoubleOrNull() ?: cui,
            date = stateFlowMap["date"]?.value ?: date,
            taxableOrFree = stateFlowMap["taxable_or_free"]?.value
                ?: taxableOrFree,
            specialOrGeneral = stateFlowMap["special_or_general"]?.value
                ?: specialOrGeneral,
            vat = stateFlowMap["vat"]?.value?.toIntOrNull()
                ?: vat,
            type = stateFlowMap["type"]?.value ?: type,
            expirationDate = stateFlowMap["expiration_date"]?.value
                ?: expirationDate,
            vatCustomPurposes = stateFlowMap["vat_custom_purposes"]?.value?.toIntOrNull()
                ?: vatCustomPurposes,
            runDate = stateFlowMap["run_date"]?.value ?: runDate
        )
    }

    /**
     * Returns bodyItem as it was given. The listFieldKey and forminatorList arguments have no
     * effect on the result.
     */
    fun getListStateDumpedHeiItem(
        bodyItem: TspBodyItem,
        listFieldKey: String,
        forminatorList: List<Map<String, String>>
    ): TspBodyItem {
        // list fields are not written back to the item
        return bodyItem
    }

    /**
     * Fills the string flows from bodyItem, but only for the keys listed in
     * forminatorStage.fields. A stage key with no flow in stateFlowMap is skipped through the safe
     * call. A key that no branch below names falls into the empty else branch. Most branches
     * resolve their value in this order: the item property, then defaultValues[key], then the
     * field's own value, then "". For example, with fee null and defaults {"fee" to "1000"} the
     * flow becomes "1000". A later getStateDumpedBeiItem then parses that text to 1000.0, so a
     * default shown here is stored on the item at the next dump.
     */
    fun fetchStateFromBei(
        bodyItem: TspBodyItem,
        forminatorStage: ForminatorStage,
        stateFlowMap: Map<String, MutableStateFlow<String>>,
        defaultValues: Map<String, String>? = null,
    ) {
        // Entries are destructured into the key and the field definition, and the loop visits them
        // in the stage map's iteration order. The field is used only as the last fallback through
        // field.value.
        forminatorStage.fields.forEach { (fieldKey, field) ->
            when (fieldKey) {

                "stuff_id" -> {
                    // stuff_id has no default or field fallback. The item's value is always
                    // written, converted with toPlainString.
                    stateFlowMap[fieldKey]?.update { bodyItem.stuffId.toPlainString() }
                }

                "am" -> {
                    // update replaces the value without reading the old one, so whatever the user
                    // typed before this call is overwritten by the item, default or field value.
                    stateFlowMap[fieldKey]?.update {
                        // Numeric properties are turned into text with toPlainString before they
                        // reach the flow. The elvis chain only moves on when the item property is
                        // null, so an am of 0.0 is written as its text form rather than being
                        // replaced by a default.
                        bodyItem.am?.toPlainString() ?: defaultValues?.get(
                            "am"
                        ) ?: field.value.orEmpty()
                    }
                }

                "id" -> {
                    // id is written straight from the item, with no default or field fallback.
                    stateFlowMap[fieldKey]?.update {
                        bodyItem.id
                    }
                }

                "nw" -> {
                    stateFlowMap[fieldKey]?.update {
                        bodyItem.nw?.toPlainString() ?: defaultValues?.get(
                            "nw"
                        ) ?: field.value.orEmpty()
                    }
                }

                "cop" -> {
                    stateFlowMap[fieldKey]?.update {
                        bodyItem.cop?.toPlainString() ?: defaultValues?.get(
                            "cop"
                        ) ?: field.value.orEmpty()
                    }
                }

                "cfee" -> {
                    stateFlowMap[fieldKey]?.update {
                        bodyItem.cfee?.toPlainString() ?: defaultValues?.get(
                            "cfee"
                        ) ?: field.value.orEmpty()
                    }
                }

                "fee" -> {
                    stateFlowMap[fieldKey]?.update {
                        bodyItem.fee?.toPlainString() ?: defaultValues?.get(
                            "fee"
                        ) ?: field.value.orEmpty()
                    }
                }

                "prdis" -> {
                    stateFlowMap[fieldKey]?.update {
                        bodyItem.prdis?.toPlainString() ?: defaultValues?.get(
                            "prdis"
                        ) ?: field.value.orEmpty()
                    }
                }

                "consfee" -> {
                    stateFlowMap[fieldKey]?.update {
                        bodyItem.consfee?.toPlainString() ?: defaultValues?.get(
                            "consfee"
                        ) ?: field.value.orEmpty()
                    }
                }

                "spro" -> {
                    stateFlowMap[fieldKey]?.update {
                        bodyItem.spro?.toPlainString() ?: defaultValues?.get(
                            "spro"
                        ) ?: field.value.orEmpty()
                    }
                }

                "dis" -> {
                    stateFlowMap[fieldKey]?.update {
                        bodyItem.dis?.toPlainString() ?: defaultValues?.get(
                            "dis"
                        ) ?: field.value.orEmpty()
                    }
                }

                "adis" -> {
                    stateFlowMap[fieldKey]?.update {
                        bodyItem.adis?.toPlainString() ?: defaultValues?.get(
                            "adis"
                        ) ?: field.value.orEmpty()
                    }
                }

                "vra" -> {
                    stateFlowMap[fieldKey]?.update {
                        bodyItem.vra?.toPlainString() ?: defaultValues?.get(
                            "vra"
                        ) ?: field.value.orEmpty()
                    }
                }

                "vam" -> {
                    stateFlowMap[fieldKey]?.update {
                        bodyItem.vam?.toPlainString() ?: defaultValues?.get(
                            "vam"
                        ) ?: field.value.orEmpty()
                    }
                }

                "tcpbs" -> {
                    stateFlowMap[fieldKey]?.update {
                        bodyItem.tcpbs?.toPlainString() ?: defaultValues?.get(
                            "tcpbs"
                        ) ?: field.value.orEmpty()
                    }
                }

                "sstt" -> {
                    stateFlowMap[fieldKey]?.update {
                        // String properties such as sstt go into the flow without conversion. Only
                        // null moves on to the default, so an item that holds "" shows "" even
                        // when defaultValues has an entry for "sstt".
                        bodyItem.sstt ?: defaultValues?.get(
                            "sstt"
                        ) ?: field.value.orEmpty()
                    }
                }

                "mu" -> {
                    stateFlowMap[fieldKey]?.update {
                        bodyItem.mu ?: defaultValues?.get(
                            "mu"
                        ) ?: field.value.orEmpty()
                    }
                }

                "bsrn" -> {
                    stateFlowMap[fieldKey]?.update {
                        bodyItem.bsrn ?: defaultValues?.get(
                            "bsrn"
                        ) ?: field.value.orEmpty()
                    }
                }

                "bros" -> {
                    stateFlowMap[fieldKey]?.update {
                        bodyItem.bros?.toPlainString() ?: defaultValues?.get(
                            "bros"
                        ) ?: field.value.orEmpty()
                    }
                }

                "vop" -> {
                    stateFlowMap[fieldKey]?.update {
                        bodyItem.vop?.toPlainString() ?: defaultValues?.get(
                            "vop"
                        ) ?: field.value.orEmpty()
                    }
                }

                "sstid" -> {
                    stateFlowMap[fieldKey]?.update {
                        bodyItem.sstid ?: defaultValues?.get(
                            "sstid"
                        ) ?: field.value.orEmpty()
                    }
                }

                "exr" -> {
                    stateFlowMap[fieldKey]?.update {
                        bodyItem.exr?.toPlainString() ?: defaultValues?.get(
                            "exr"
                        ) ?: field.value.orEmpty()
                    }
                }

                "cut" -> {
                    stateFlowMap[fieldKey]?.update {
                        bodyItem.cut ?: defaultValues?.get(
                            "cut"
                        ) ?: field.value.orEmpty()
                    }
                }

                "cui" -> {
                    stateFlowMap[fieldKey]?.update {
                        bodyItem.cui?.toPlainString() ?: defaultValues?.get(
                            "cui"
                        ) ?: field.value.orEmpty()
                    }
                }

                "cpr" -> {
                    stateFlowMap[fieldKey]?.update {
                        bodyItem.cpr?.toPlainString() ?: defaultValues?.get(
                            "cpr"
                        ) ?: field.value.orEmpty()
                    }
                }

                "sscv" -> {
                    stateFlowMap[fieldKey]?.update {
                        bodyItem.sscv?.toPlainString() ?: defaultValues?.get(
                            "sscv"
                        ) ?: field.value.orEmpty()
                    }
                }

                "ssrv" -> {
                    stateFlowMap[fieldKey]?.update {
                        bodyItem.ssrv?.toPlainString() ?: defaultValues?.get(
                            "ssrv"
                        ) ?: field.value.orEmpty()
                    }
                }

                "tsstam" -> {
                    stateFlowMap[fieldKey]?.update {
                        bodyItem.tsstam?.toPlainString() ?: defaultValues?.get(
                            "tsstam"
                        ) ?: field.value.orEmpty()
                    }
                }

                "odt" -> {
                    stateFlowMap[fieldKey]?.update {
                        bodyItem.odt ?: defaultValues?.get(
                            "odt"
                        ) ?: field.value.orEmpty()
                    }
                }

                "odr" -> {
                    stateFlowMap[fieldKey]?.update {
                        // odr is written only from the item, with no default or field fallback,
                        // unlike the odam branch that follows it.
                        bodyItem.odr.toPlainString()
                    }
                }

                "odam" -> {
                    stateFlowMap[fieldKey]?.update {
                        bodyItem.odam?.toPlainString() ?: defaultValues?.get(
                            "odam"
                        ) ?: field.value.orEmpty()
                    }
                }

                "olt" -> {
                    stateFlowMap[fieldKey]?.update {
                        bodyItem.olt ?: defaultValues?.get(
                            "olt"
                        ) ?: field.value.orEmpty()
                    }
                }

                "olr" -> {
                    stateFlowMap[fieldKey]?.update {
                        // olr, like odr, takes only the item value and never consults
                        // defaultValues or field.value.
                        bodyItem.olr.toPlainString()
                    }
                }

                "olam" -> {
                    stateFlowMap[fieldKey]?.update {
                        bodyItem.olam?.toPlainString() ?: defaultValues?.get(
                            "olam"
                        ) ?: field.value.orEmpty()
                    }
                }

                "vat" -> {
                    stateFlowMap[fieldKey]?.update {
                        // vat is read back with toIntOrNull in getStateDumpedBeiItem. The text
                        // written here must therefore parse as a whole number for the value to
                        // survive a round trip; otherwise the dump keeps the earlier vat.
                        bodyItem.vat?.toPlainString() ?: defaultValues?.get(
                            "vat"
                        ) ?: field.value.orEmpty()
                    }
                }

                "date" -> {
                    stateFlowMap[fieldKey]?.update {
                        bodyItem.date ?: defaultValues?.get(
                            "date"
                        ) ?: field.value.orEmpty()
                    }
                }

                "type" -> {
                    stateFlowMap[fieldKey]?.update {
                        bodyItem.type ?: defaultValues?.get(
                            "type"
                        ) ?: field.value.orEmpty()
                    }
                }

                "run_date" -> {
                    stateFlowMap[fieldKey]?.update {
                        bodyItem.runDate ?: defaultValues?.get(
                            "run_date"
                        ) ?: field.value.orEmpty()
                    }
                }

                "expiration_date" -> {
                    stateFlowMap[fieldKey]?.update {
                        bodyItem.expirationDate ?: defaultValues?.get(
                            "expiration_date"
                        ) ?: field.value.orEmpty()
                    }
                }

                "vat_custom_purposes" -> {
                    stateFlowMap[fieldKey]?.update {
                        // vat_custom_purposes follows the same fallback chain, and its text also
                        // goes back through toIntOrNull when the item is dumped.
                        bodyItem.vatCustomPurposes?.toPlainString() ?: defaultValues?.get(
                            "vat_custom_purposes"
                        ) ?: field.value.orEmpty()
                    }
                }

                "taxable_or_free" -> {
                    stateFlowMap[fieldKey]?.update {
                        // taxable_or_free and special_or_general map to the camelCase properties
                        // taxableOrFree and specialOrGeneral. The key strings must match the stage
                        // field keys exactly for these branches to run.
                        bodyItem.taxableOrFree ?: defaultValues?.get(
                            "taxable_or_free"
                        ) ?: field.value.orEmpty()
                    }
                }

                "special_or_general" -> {
                    stateFlowMap[fieldKey]?.update {
                        bodyItem.specialOrGeneral ?: defaultValues?.get(
                            "special_or_general"
                        ) ?: field.value.orEmpty()
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Collects the stage's LIST-type fields and walks them, but the when block inside has no
     * branches. As a result, no flow in listStateFlowMap is changed, and bodyItem and
     * defaultValues are not read.
     */
    fun fetchListStateFromItemObject(
        bodyItem: TspBodyItem,
        forminatorStage: ForminatorStage,
        listStateFlowMap: Map<String, MutableStateFlow<List<Map<String, String>>>>,
        defaultValues: Map<String, String>? = null,
    ) {
        // filterValues keeps the original keys and selects entries by the field's inputType, so
        // the result maps a field key to its definition for LIST inputs only.
        val listFields = forminatorStage.fields.let { fields ->
            fields.filterValues {
                it.inputType == InputType.LIST
            }
        }
        listFields.forEach { fields ->
            // no list field is filled from the item
            when (fields.key) {
            }
        }
    }

    /**
     * This overload is chosen by its parameter types, a map of read-only list flows. The other
     * overload takes a single key and a plain list. Both hand back the same bodyItem instance, so
     * callers that dump list state get the item with no changes applied.
     */
    fun getListStateDumpedHeiItem(
        bodyItem: TspBodyItem,
        forminatorListsStateFlowMap: Map<String, StateFlow<List<Map<String, String>>>>
    ): TspBodyItem {
        // list states are not written back to the item
        return bodyItem
    }

}
