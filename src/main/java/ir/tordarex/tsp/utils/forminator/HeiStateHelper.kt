/*
 * Moves invoice header data between a TspHeaderItem and the string state flows behind a forminator
 * form. The two dump methods read the flows and return a copy of the header. The two fetch methods
 * write header values into existing mutable flows, and only for keys that the given stage
 * declares. Both directions use the same string keys, which match the header's property names. The
 * "sg" list is kept apart as a list of string maps, one map per row, with "sgid" and "sgt" keys. A
 * key with no flow in the map is skipped in both directions.
 */
package ir.tordarex.tsp.utils.forminator

import ir.tordarex.commons.utils.extensions.primitives.toPlainString
import ir.tordarex.data.forminator.enum_.InputType
import ir.tordarex.data.model.domain.TspHeaderItem
import ir.tordarex.data.model.domain.TspSgItem
import ir.tordarex.tsp.ui.generic.forminator.ForminatorStage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * Holds no state of its own. The only side effect is that the fetch methods change the flows
 * passed to them, so callers own those flows and decide when to call these methods.
 */
object HeiStateHelper
{
    // Builds a header from the current flow values and falls back to the given header for each
    // key. A key is kept unchanged if it has no flow, or if its text does not parse for a numeric
    // property. For example, "ft" holding "abc" or "" keeps headerItem.ft, while "12.5" under
    // "cap" gives cap = 12.5. A string property takes the flow value as it is, so an empty flow
    // replaces the old value with "". The list field sg is not touched here, so the list overload
    // must run as well to capture the whole form.
    fun getStateDumpedHeiItem(
        stateFlowMap: Map<String, StateFlow<String>>,
        headerItem: TspHeaderItem,
    ) : TspHeaderItem
    {
        // Returns a new instance through copy, so the header passed in stays the same. Header
        // properties that have no line here keep their values.
        return headerItem.copy(
            fid = stateFlowMap["fid"]?.value?: headerItem.fid,
            icid = stateFlowMap["icid"]?.value?: headerItem.icid,
            tins = stateFlowMap["tins"]?.value?: headerItem.tins,
            ft = stateFlowMap["ft"]?.value?.toIntOrNull() ?: headerItem.ft,
            inno = stateFlowMap["inno"]?.value?: headerItem.inno,
            inty = stateFlowMap["inty"]?.value?.toIntOrNull() ?: headerItem.inty,
            indatim = stateFlowMap["indatim"]?.value?.toLongOrNull() ?: headerItem.indatim,
            scln = stateFlowMap["scln"]?.value?: headerItem.scln,
            indati2m = stateFlowMap["indati2m"]?.value?.toLongOrNull() ?: headerItem.indati2m,
            irtaxid = stateFlowMap["irtaxid"]?.value?: headerItem.irtaxid,
            setm = stateFlowMap["setm"]?.value?.toIntOrNull() ?: headerItem.setm,
            cap = stateFlowMap["cap"]?.value?.toDoubleOrNull() ?: headerItem.cap,
            bid = stateFlowMap["bid"]?.value?: headerItem.bid,
            insp = stateFlowMap["insp"]?.value?.toDoubleOrNull() ?: headerItem.insp,
            tvop = stateFlowMap["tvop"]?.value?.toDoubleOrNull() ?: headerItem.tvop,
            bpc = stateFlowMap["bpc"]?.value?: headerItem.bpc,
            tax17 = stateFlowMap["tax17"]?.value?.toDoubleOrNull() ?: headerItem.tax17,
            taxid = stateFlowMap["taxid"]?.value?: headerItem.taxid,
            inp = stateFlowMap["inp"]?.value?.toIntOrNull() ?: headerItem.inp,
            scc = stateFlowMap["scc"]?.value?: headerItem.scc,
            ins = stateFlowMap["ins"]?.value?.toIntOrNull() ?: headerItem.ins,
            billid = stateFlowMap["billid"]?.value?: headerItem.billid,
            tprdis = stateFlowMap["tprdis"]?.value?.toDoubleOrNull() ?: headerItem.tprdis,
            tdis = stateFlowMap["tdis"]?.value?.toDoubleOrNull() ?: headerItem.tdis,
            tadis = stateFlowMap["tadis"]?.value?.toDoubleOrNull() ?: headerItem.tadis,
            tvam = stateFlowMap["tvam"]?.value?.toDoubleOrNull() ?: headerItem.tvam,
            todam = stateFlowMap["todam"]?.value?.toDoubleOrNull() ?: headerItem.todam,
            tbill = stateFlowMap["tbill"]?.value?.toDoubleOrNull() ?: headerItem.tbill,
            tob = stateFlowMap["tob"]?.value?.toIntOrNull() ?: headerItem.tob,
            tinb = stateFlowMap["tinb"]?.value?: headerItem.tinb,
            sbc = stateFlowMap["sbc"]?.value?: headerItem.sbc,
            bbc = stateFlowMap["bbc"]?.value?: headerItem.bbc,
            bpn = stateFlowMap["bpn"]?.value?: headerItem.bpn,
            crn = stateFlowMap["crn"]?.value?: headerItem.crn,
            cdcn = stateFlowMap["cdcn"]?.value?: headerItem.cdcn,
            cdcd = stateFlowMap["cdcd"]?.value?.toIntOrNull() ?: headerItem.cdcd,
            tonw = stateFlowMap["tonw"]?.value?.toDoubleOrNull() ?: headerItem.tonw,
            torv = stateFlowMap["torv"]?.value?.toDoubleOrNull() ?: headerItem.torv,
            tocv = stateFlowMap["tocv"]?.value?.toDoubleOrNull() ?: headerItem.tocv,
            tinc = stateFlowMap["tinc"]?.value?: headerItem.tinc,
            lno = stateFlowMap["lno"]?.value?: headerItem.lno,
            lrno = stateFlowMap["lrno"]?.value?: headerItem.lrno,
            ocu = stateFlowMap["ocu"]?.value?: headerItem.ocu,
            oci = stateFlowMap["oci"]?.value?: headerItem.oci,
            dco = stateFlowMap["dco"]?.value?: headerItem.dco,
            dci = stateFlowMap["dci"]?.value?: headerItem.dci,
            tid = stateFlowMap["tid"]?.value?: headerItem.tid,
            rid = stateFlowMap["rid"]?.value?: headerItem.rid,
            lt = stateFlowMap["lt"]?.value?: headerItem.lt,
            cno = stateFlowMap["cno"]?.value?: headerItem.cno,
            did = stateFlowMap["did"]?.value?: headerItem.did,
            asn = stateFlowMap["asn"]?.value?: headerItem.asn,
            asd = stateFlowMap["asd"]?.value?.toLongOrNull() ?: headerItem.asd
        )
    }

    // Fills the form flows from a header, visiting only the keys of forminatorStage.fields. For
    // most keys the value comes from the first of these that is non-null: the header's value, then
    // defaultValues, then the field's own value, then "". tprdis, inp, ins, tins, inty, indatim,
    // insp, tvam, todam, tbill and tadis are written straight from the header and never look at
    // the defaults or the field. fid and icid turn a null into "". Numbers are turned into text
    // with toPlainString, and getStateDumpedHeiItem parses that text back when the form is dumped.
    fun fetchStateFromHei(
        headerItem: TspHeaderItem,
        forminatorStage: ForminatorStage,
        stateFlowMap: Map<String, MutableStateFlow<String>>,
        defaultValues: Map<String, String>? = null
    )
    {
        // Nullable header values fall back to the supplied default, then to the field's own value
        for((key, field) in forminatorStage.fields)
        {
            // This when has no else branch, so a stage key that is not listed here, or that has no
            // flow in stateFlowMap, is skipped without error. Each update lambda ignores the
            // current flow value and overwrites it.
            when(key) {
                "billid" -> stateFlowMap["billid"]?.update {
                    // For example, if billid is null and defaultValues maps "billid" to "X", the
                    // flow gets "X". If defaultValues is null and field.value is null too, the
                    // flow gets "".
                    headerItem.billid ?: defaultValues?.get("billid") ?: field.value.orEmpty()
                }
                "tprdis" -> stateFlowMap["tprdis"]?.update { headerItem.tprdis.toPlainString() }
                "ft" -> stateFlowMap["ft"]?.update {
                    // A non-null ft always wins over the default, so a stored 0 still shows as 0
                    // rather than as the default. getStateDumpedHeiItem reads it back with
                    // toIntOrNull.
                    headerItem.ft?.toPlainString() ?: defaultValues?.get("ft") ?: field.value.orEmpty()
                }
                "lt" -> stateFlowMap["lt"]?.update {
                    headerItem.lt ?: defaultValues?.get("lt") ?: field.value.orEmpty()
                }
                "asd" -> stateFlowMap["asd"]?.update {
                    // asd is read back with toLongOrNull when the form is dumped. If the default
                    // or field text here is not numeric, that dump keeps the header's asd.
                    headerItem.asd?.toPlainString() ?: defaultValues?.get("asd") ?: field.value.orEmpty()
                }
                "asn" -> stateFlowMap["asn"]?.update {
                    headerItem.asn ?: defaultValues?.get("asn") ?: field.value.orEmpty()
                }
                "bbc" -> stateFlowMap["bbc"]?.update {
                    headerItem.bbc ?: defaultValues?.get("bbc") ?: field.value.orEmpty()
                }
                "bid" -> stateFlowMap["bid"]?.update {
                    headerItem.bid ?: defaultValues?.get("bid") ?: field.value.orEmpty()
                }
                "bpc" -> stateFlowMap["bpc"]?.update {
                    headerItem.bpc ?: defaultValues?.get("bpc") ?: field.value.orEmpty()
                }
                "bpn" -> stateFlowMap["bpn"]?.update {
                    headerItem.bpn ?: defaultValues?.get("bpn") ?: field.value.orEmpty()
                }
                "cap" -> stateFlowMap["cap"]?.update {
                    headerItem.cap?.toPlainString() ?: defaultValues?.get("cap") ?: field.value.orEmpty()
                }
                "cno" -> stateFlowMap["cno"]?.update {
                    headerItem.cno ?: defaultValues?.get("cno") ?: field.value.orEmpty()
                }
                "crn" -> stateFlowMap["crn"]?.update {
                    headerItem.crn ?: defaultValues?.get("crn") ?: field.value.orEmpty()
                }
                "dci" -> stateFlowMap["dci"]?.update {
                    headerItem.dci ?: defaultValues?.get("dci") ?: field.value.orEmpty()
                }
                "dco" -> stateFlowMap["dco"]?.update {
                    headerItem.dco ?: defaultValues?.get("dco") ?: field.value.orEmpty()
                }
                "did" -> stateFlowMap["did"]?.update {
                    headerItem.did ?: defaultValues?.get("did") ?: field.value.orEmpty()
                }
                "fid" -> stateFlowMap["fid"]?.update { headerItem.fid.orEmpty() }
                "inp" -> stateFlowMap["inp"]?.update { headerItem.inp.toPlainString() }
                "ins" -> stateFlowMap["ins"]?.update { headerItem.ins.toPlainString() }
                "lno" -> stateFlowMap["lno"]?.update {
                    headerItem.lno ?: defaultValues?.get("lno") ?: field.value.orEmpty()
                }
                "oci" -> stateFlowMap["oci"]?.update {
                    headerItem.oci ?: defaultValues?.get("oci") ?: field.value.orEmpty()
                }
                "ocu" -> stateFlowMap["ocu"]?.update {
                    headerItem.ocu ?: defaultValues?.get("ocu") ?: field.value.orEmpty()
                }
                "rid" -> stateFlowMap["rid"]?.update {
                    headerItem.rid ?: defaultValues?.get("rid") ?: field.value.orEmpty()
                }
                "sbc" -> stateFlowMap["sbc"]?.update {
                    headerItem.sbc ?: defaultValues?.get("sbc") ?: field.value.orEmpty()
                }
                "scc" -> stateFlowMap["scc"]?.update {
                    headerItem.scc ?: defaultValues?.get("scc") ?: field.value.orEmpty()
                }
                "tid" -> stateFlowMap["tid"]?.update {
                    headerItem.tid ?: defaultValues?.get("tid") ?: field.value.orEmpty()
                }
                "tob" -> stateFlowMap["tob"]?.update {
                    headerItem.tob?.toPlainString() ?: defaultValues?.get("tob") ?: field.value.orEmpty()
                }
                "cdcd" -> stateFlowMap["cdcd"]?.update {
                    headerItem.cdcd?.toPlainString() ?: defaultValues?.get("cdcd") ?: field.value.orEmpty()
                }
                "cdcn" -> stateFlowMap["cdcn"]?.update {
                    headerItem.cdcn ?: defaultValues?.get("cdcn") ?: field.value.orEmpty()
                }
                "icid" -> stateFlowMap["icid"]?.update { headerItem.icid.orEmpty() }
                "tins" -> stateFlowMap["tins"]?.update { headerItem.tins }
                "inno" -> stateFlowMap["inno"]?.update {
                    headerItem.inno ?: defaultValues?.get("inno") ?: field.value.orEmpty()
                }
                "inty" -> stateFlowMap["inty"]?.update { headerItem.inty.toPlainString() }
                "indatim" -> stateFlowMap["indatim"]?.update { headerItem.indatim.toPlainString() }
                "scln" -> stateFlowMap["scln"]?.update {
                    headerItem.scln ?: defaultValues?.get("scln") ?: field.value.orEmpty()
                }
                "lrno" -> stateFlowMap["lrno"]?.update {
                    headerItem.lrno ?: defaultValues?.get("lrno") ?: field.value.orEmpty()
                }
                "indati2m" -> stateFlowMap["indati2m"]?.update {
                    // indati2m follows the same fallback chain as the other nullable keys. Its
                    // counterpart indatim, further down, is written from the header with no
                    // fallback.
                    headerItem.indati2m?.toPlainString() ?: defaultValues?.get("indati2m") ?: field.value.orEmpty()
                }
                "irtaxid" -> stateFlowMap["irtaxid"]?.update {
                    headerItem.irtaxid ?: defaultValues?.get("irtaxid") ?: field.value.orEmpty()
                }
                "setm" -> stateFlowMap["setm"]?.update {
                    headerItem.setm?.toPlainString() ?: defaultValues?.get("setm") ?: field.value.orEmpty()
                }
                "insp" -> stateFlowMap["insp"]?.update { headerItem.inspOrZero.toPlainString() }
                "tvop" -> stateFlowMap["tvop"]?.update {
                    headerItem.tvop?.toPlainString() ?: defaultValues?.get("tvop") ?: field.value.orEmpty()
                }
                "tdis" -> stateFlowMap["tdis"]?.update {
                    headerItem.tdis?.toPlainString() ?: defaultValues?.get("tdis") ?: field.value.orEmpty()
                }
                "tinb" -> stateFlowMap["tinb"]?.update {
                    headerItem.tinb ?: defaultValues?.get("tinb") ?: field.value.orEmpty()
                }
                "tinc" -> stateFlowMap["tinc"]?.update {
                    headerItem.tinc ?: defaultValues?.get("tinc") ?: field.value.orEmpty()
                }
                "tax17" -> stateFlowMap["tax17"]?.update {
                    headerItem.tax17?.toPlainString() ?: defaultValues?.get("tax17") ?: field.value.orEmpty()
                }
                "tvam" -> stateFlowMap["tvam"]?.update { headerItem.tvam.toPlainString() }
                "todam" -> stateFlowMap["todam"]?.update { headerItem.todam.toPlainString() }
                "tbill" -> stateFlowMap["tbill"]?.update { headerItem.tbill.toPlainString() }
                "tadis" -> stateFlowMap["tadis"]?.update { headerItem.tadis.toPlainString() }
                "tonw" -> stateFlowMap["tonw"]?.update {
                    headerItem.tonw?.toPlainString() ?: defaultValues?.get("tonw") ?: field.value.orEmpty()
                }
                "torv" -> stateFlowMap["torv"]?.update {
                    headerItem.torv?.toPlainString() ?: defaultValues?.get("torv") ?: field.value.orEmpty()
                }
                "tocv" -> stateFlowMap["tocv"]?.update {
                    headerItem.tocv?.toPlainString() ?: defaultValues?.get("tocv") ?: field.value.orEmpty()
                }
                "taxid" -> stateFlowMap["taxid"]?.update {
                    headerItem.taxid ?: defaultValues?.get("taxid") ?: field.value.orEmpty()
                }
            }
        }
    }

    // Rebuilds one list property from rows of string maps, keyed by listFieldKey. Only "sg" is
    // handled, and any other key returns the same header instance unchanged. For example, the rows
    // [{sgid:"a", sgt:"b"}, {sgt:"c"}] give sg = [TspSgItem("a", "b")], because the second row has
    // no sgid. An empty mapList sets sg to an empty list, not null.
    fun getListStateDumpedHeiItem(
        headerItem: TspHeaderItem,
        listFieldKey: String,
        mapList: List<Map<String, String>>
    ) : TspHeaderItem
    {
        // Unlike the flow-based overload, this version always replaces sg when the key matches,
        // even with an empty list.
        return when(listFieldKey) {
            "sg" -> headerItem.copy(
                sg = mapList.mapNotNull {
                    // A row without an "sgid" entry is dropped. A missing "sgt" becomes a null
                    // sgt.
                    it["sgid"]?.let { key ->
                        TspSgItem(
                            sgid = key,
                            sgt = it["sgt"]
                        )
                    }
                }
            )
            else -> headerItem
        }
    }

    // Does the same job as the overload above, but reads the rows from the list flows. If there is
    // no "sg" flow, headerItem.sg is kept. If an "sg" flow exists but holds an empty list, sg
    // becomes an empty list.
    fun getListStateDumpedHeiItem(
        headerItem: TspHeaderItem,
        forminatorListsStateFlowMap: Map<String, StateFlow<List<Map<String, String>>>>
    ) : TspHeaderItem
    {
        // Only sg is rebuilt here, and every other property is copied from headerItem. Pair this
        // call with getStateDumpedHeiItem to capture both the scalar and the list state.
        return headerItem.copy(
            sg = forminatorListsStateFlowMap["sg"]?.value?.mapNotNull {
                // The row format matches what fetchListStateFromItemObject writes, so rows written
                // from a header read back as the same sgid and sgt pairs.
                it["sgid"]?.let { key ->
                    TspSgItem(
                        sgid = key,
                        sgt = it["sgt"]
                    )
                }
            } ?: headerItem.sg
        )
    }

    // Fills the list flows from the header and is the reverse of getListStateDumpedHeiItem. It
    // visits only stage fields whose inputType is LIST, and writes only to flows that already
    // exist in listStateFlowMap.
    fun fetchListStateFromItemObject(
        headerItem: TspHeaderItem,
        forminatorStage: ForminatorStage,
        listStateFlowMap: Map<String, MutableStateFlow<List<Map<String, String>>>>,
        defaultValues: Map<String, String>? = null
    )
    {
        // The loop only needs the keys, so the field values are ignored once the LIST filter has
        // run.
        for ((key, _) in forminatorStage.fields
            .filterValues { it.inputType == InputType.LIST })
            {
                // "sg" is the only list key handled. Any other LIST field in the stage leaves its
                // flow unchanged.
                when(key) {
                    "sg" -> {
                        // A null sg is written as an empty list, so dumping it back with
                        // getListStateDumpedHeiItem gives an empty list, not null. A null sgt is
                        // left out of the row, and the dump step reads it back as a null sgt.
                        listStateFlowMap[key]?.update { headerItem.sg?.map { tspSgItem -> listOfNotNull("sgid" to tspSgItem.sgid, tspSgItem.sgt?.let { "sgt" to it }).toMap() } ?: emptyList() }
                    }
                }
            }
    }
}
