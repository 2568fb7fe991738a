/*
 * Converts invoice data between network DTOs, domain models and the integration types Header,
 * Body, Payment, Extension and ShippedGoods, mostly as pairs of extension functions that map in
 * each direction. Nested parts are converted by calling the per-item mappers, so an invoice's
 * header, body rows, extensions and payments each pass through their own function. Going inward,
 * many nullable fields are filled with empty strings, zero or false, while going outward most
 * values are passed through unchanged. Enum-typed header and payment fields are held as their
 * codes in the domain model and looked up again with each enum's get on the way back.
 */
package ir.tordarex.data.model.mappers

import ir.tordarex.data.model.domain.DetailedInvoice
import ir.tordarex.data.model.domain.EncryptedPayload
import ir.tordarex.data.model.domain.FiscalIdResponse
import ir.tordarex.data.model.domain.InvoiceListResponse
import ir.tordarex.data.model.domain.InvoiceSourceType
import ir.tordarex.data.model.domain.InvoiceSummaryItem
import ir.tordarex.data.model.domain.InvoiceSummaryResponse
import ir.tordarex.data.model.domain.PagedTemporaryInvoiceResponse
import ir.tordarex.data.model.domain.SubmitFavoriteStuff
import ir.tordarex.data.model.domain.TaxIdGenerationRequest
import ir.tordarex.data.model.domain.TspExtensionItem
import ir.tordarex.data.model.domain.TspHeaderItem
import ir.tordarex.data.model.domain.TspPaymentItem
import ir.tordarex.data.model.domain.TspSgItem
import ir.tordarex.data.model.dto.DetailedInvoiceDto
import ir.tordarex.data.model.dto.EncryptedPayloadDto
import ir.tordarex.data.model.dto.FiscalIdResponseDto
import ir.tordarex.data.model.dto.InvoiceListResponseDto
import ir.tordarex.data.model.dto.InvoiceSummaryItemDto
import ir.tordarex.data.model.dto.InvoiceSummaryResponseDto
import ir.tordarex.data.model.dto.PagedTemporaryInvoiceResponseDto
import ir.tordarex.data.model.dto.SubmitFavoriteStuffDto
import ir.tordarex.data.model.dto.SubmitInvoiceRequestDto
import ir.tordarex.data.model.dto.TaxIdGenerationRequestDto
import ir.tordarex.data.model.dto.TemporaryInvoiceDto
import ir.tordarex.data.model.entity.SubmitInvoiceRequestEntity
import ir.tordarex.data.model.entity.TemporaryInvoiceEntity
import ir.tordarex.data.model.entity.TspBodyItem
import ir.tordarex.intagrate.enums.FtType
import ir.tordarex.intagrate.enums.InpType
import ir.tordarex.intagrate.enums.InsType
import ir.tordarex.intagrate.enums.IntyType
import ir.tordarex.intagrate.enums.PmtType
import ir.tordarex.intagrate.enums.SetmType
import ir.tordarex.intagrate.enums.TobType
import ir.tordarex.intagrate.model.Body
import ir.tordarex.intagrate.model.Extension
import ir.tordarex.intagrate.model.Header
import ir.tordarex.intagrate.model.Payment
import ir.tordarex.intagrate.model.ShippedGoods
import java.util.Date

/**
 * Each list helper applies the single-item mapper to every element in order, so an empty list
 * yields an empty list.
 */
fun List<Extension>.extensionDtoListToDomain() = map { it.toDomain() }

fun List<Payment>.paymentDtoListToDomain() = map { it.toDomain() }

fun List<ShippedGoods>.shippedGoodsListToDomain() = map { it.toDomain() }

fun List<EncryptedPayloadDto>.encryptedPayloadDtoListToDomain() = map { it.toDomain() }

fun List<FiscalIdResponseDto>.fiscalIdResponseDtoListToDomain() = map { it.toDomain() }

fun List<EncryptedPayload>.encryptedPayloadListToDto() = map { it.toDto() }

fun List<TspExtensionItem>.extensionListToDto() = map { it.toDto() }

fun List<FiscalIdResponse>.fiscalIdResponseListToDto() = map { it.toDto() }

fun List<TspPaymentItem>.paymentListToDto() = map { it.toDto() }

fun List<TspSgItem>.sgItemListToDto() = map { it.toDto() }

fun List<TemporaryInvoiceDto>.temporaryInvoiceDtoToEntity() = map { it.toEntity() }

/**
 * A null key or value becomes an empty string, so converting back with toDto yields "" rather than
 * null.
 */
fun Extension.toDomain() = TspExtensionItem(key.orEmpty(), value.orEmpty())

fun TspExtensionItem.toDto() = Extension(key, value)

/**
 * A null isSelected becomes false, and toDto passes the Boolean back as it is.
 */
fun FiscalIdResponseDto.toDomain() =
    FiscalIdResponse(id, invoiceSubmitType, isSelected ?: false, value)

fun FiscalIdResponse.toDto() = FiscalIdResponseDto(id, invoiceSubmitType, isSelected, value)

/**
 * inty, inp and ins are read without a null check, while ft, setm, tob and sg use safe calls and
 * stay null when absent. Arguments are positional, so their order must match the TspHeaderItem
 * constructor exactly, and swapping two fields of the same type still compiles.
 */
fun Header.toDomain() = TspHeaderItem(
    tins,
    inty.code,
    indatim,
    inp.code,
    ins.code,
    tprdis,
    tadis,
    tvam,
    todam,
    tbill,
    insp,
    fid,
    icid,
    ft?.code,
    inno,
    scln,
    indati2m,
    irtaxid,
    setm?.code,
    cap,
    bid,
    tvop,
    bpc,
    taxid,
    tax17,
    scc,
    billid,
    tdis,
    tob?.code,
    tinb,
    sbc,
    bbc,
    bpn,
    crn,
    cdcn,
    cdcd,
    tonw,
    torv,
    tocv,
    tinc,
    lno,
    lrno,
    ocu,
    oci,
    dco,
    dci,
    tid,
    rid,
    lt,
    cno,
    did,
    sg?.shippedGoodsListToDomain(),
    asn,
    asd
)

fun TspHeaderItem.toDto() = Header(
    tins,
    IntyType.get(inty),
    indatim,
    InpType.get(inp),
    InsType.get(ins),
    tprdis,
    tadis,
    tvam,
    todam,
    tbill,
    insp,
    fid,
    icid,
    FtType.get(ft),
    inno,
    scln,
    indati2m,
    irtaxid,
    SetmType.get(setm),
    cap,
    bid,
    tvop,
    bpc,
    taxid,
    tax17,
    scc,
    billid,
    tdis,
    TobType.get(tob),
    tinb,
    sbc,
    bbc,
    bpn,
    crn,
    cdcn,
    cdcd,
    tonw,
    torv,
    tocv,
    tinc,
    lno,
    lrno,
    ocu,
    oci,
    dco,
    dci,
    tid,
    rid,
    lt,
    cno,
    did,
    sg?.sgItemListToDto(),
    asn,
    asd
)

fun ShippedGoods.toDomain() = TspSgItem(sgid, sgt)

fun TspSgItem.toDto() = ShippedGoods(sgid, sgt)

/**
 * The first argument is always 0 here, whatever the Body holds.
 */
fun Body.toEntity() = TspBodyItem(
    0,
    id,
    am,
    prdis,
    dis,
    adis,
    vra,
    vam,
    tsstam,
    fee,
    sstid,
    sstt,
    mu,
    cfee,
    cut,
    exr,
    odt,
    odr,
    odam,
    olt,
    olr,
    olam,
    consfee,
    spro,
    bros,
    tcpbs,
    cop,
    bsrn,
    vop,
    nw,
    ssrv,
    sscv,
    cpr,
    cui,
    sovat
)

/**
 * Each Body goes through toEntity, so every resulting row gets 0 as its first argument.
 */
fun List<Body>.toEntityList() = this.map { it.toEntity() }

/**
 * The first TspBodyItem field, which is 0 when the row came from Body.toEntity, is not passed on,
 * and Body is built from id onward.
 */
fun TspBodyItem.toDto() = Body(
    id,
    am,
    prdis,
    dis,
    adis,
    vra,
    vam,
    tsstam,
    fee,
    sstid,
    sstt,
    mu,
    cfee,
    cut,
    exr,
    odt,
    odr,
    odam,
    olt,
    olr,
    olam,
    consfee,
    spro,
    bros,
    tcpbs,
    cop,
    bsrn,
    vop,
    nw,
    ssrv,
    sscv,
    cpr,
    cui,
    sovat
)

fun List<TspBodyItem>.toDtoList() = this.map { it.toDto() }

/**
 * pmt is optional and travels as its code, and TspPaymentItem.toDto resolves it again with
 * PmtType.get.
 */
fun Payment.toDomain() = TspPaymentItem(id, iinn, acn, trmn, trn, pcn, pid, pdt, pmt?.code, pv)

fun TspPaymentItem.toDto() = Payment(id, iinn, acn, trmn, trn, pcn, pid, pdt, PmtType.get(pmt), pv)

/**
 * A missing payload becomes an empty string.
 */
fun EncryptedPayloadDto.toDomain() = EncryptedPayload(encryptedPayload.orEmpty())

fun EncryptedPayload.toDto() = EncryptedPayloadDto(encryptedPayload)

/**
 * Absent parts stay null here instead of becoming empty lists, unlike
 * TemporaryInvoiceDto.toEntity. Body rows become TspBodyItem through toEntityList.
 */
fun DetailedInvoiceDto.toDomain() = DetailedInvoice(
    encryptedPayload = encryptedPayload?.toDomain(),
    intaStatus = this.intaStatus,
    id = this.id,
    status = this.status,
    bei = this.bei?.toEntityList(),
    eei = this.eei?.extensionDtoListToDomain(),
    hei = this.hei?.toDomain(),
    pei = this.pei?.paymentDtoListToDomain()
)

fun DetailedInvoice.toDto() = DetailedInvoiceDto(
    encryptedPayload = encryptedPayload?.toDto(),
    intaStatus = this.intaStatus,
    id = this.id,
    status = this.status,
    bei = this.bei?.toDtoList(),
    eei = this.eei?.extensionListToDto(),
    hei = this.hei?.toDto(),
    pei = this.pei?.paymentListToDto()
)

/**
 * Every absent string becomes "" and every absent number becomes 0 or 0.0, so the domain item
 * holds no nulls. src is read as a string, empty when null, and resolved with
 * InvoiceSourceType.fromValue, and toDto writes source.value back.
 */
fun InvoiceSummaryItemDto.toDomain() = InvoiceSummaryItem(
    fid = fid.orEmpty(),
    icid = icid.orEmpty(),
    inquiryFromIntaAt = inquiryFromIntaAt ?: 0,
    referenceTaxId = referenceTaxId.orEmpty(),
    referentialStatus = referentialStatus.orEmpty(),
    src = InvoiceSourceType.fromValue(src.orEmpty()),
    inquiryFromIntaCount = inquiryFromIntaCount ?: 0,
    inputInvoiceType = inputInvoiceType.orEmpty(),
    createdAt = createdAt ?: 0,
    uid = uid.orEmpty(),
    inquiryIntaStatusFromIntaAt = inquiryIntaStatusFromIntaAt ?: 0,
    taxid = taxid.orEmpty(),
    intaStatus = intaStatus.orEmpty(),
    id = id.orEmpty(),
    sentToIntaAt = sentToIntaAt ?: 0,
    updatedAt = updatedAt ?: 0,
    tinb = tinb.orEmpty(),
    indatim = indatim ?: 0,
    intaStatusInquiryState = intaStatusInquiryState.orEmpty(),
    sentToIntaCount = sentToIntaCount ?: 0,
    receivedIntaStatus = receivedIntaStatus.orEmpty(),
    tbill = tbill ?: 0.0,
    taxFileId = taxFileId.orEmpty(),
    ins = ins ?: 0,
    tspReferenceId = tspReferenceId.orEmpty(),
    economicCode = economicCode.orEmpty(),
    taxPayerId = taxPayerId.orEmpty(),
    status = status.orEmpty(),
    receivedReferenceNumber = receivedReferenceNumber.orEmpty()
)

/**
 * A null items list becomes an empty list, while page size and both cursors pass through
 * unchanged.
 */
fun InvoiceSummaryResponseDto.toDomain() = InvoiceSummaryResponse(
    pageSize = this.pageSize,
    nextCursor = this.nextCursor,
    previousCursor = this.previousCursor,
    items = this.items?.map { dto -> dto.toDomain() } ?: emptyList()
)

fun InvoiceSummaryItem.toDto() = InvoiceSummaryItemDto(
    fid = fid,
    icid = icid,
    inquiryFromIntaAt = inquiryFromIntaAt,
    referenceTaxId = referenceTaxId,
    referentialStatus = referentialStatus,
    src = source.value,
    inquiryFromIntaCount = inquiryFromIntaCount,
    inputInvoiceType = inputInvoiceType,
    createdAt = createdAt,
    uid = uid,
    inquiryIntaStatusFromIntaAt = inquiryIntaStatusFromIntaAt,
    taxid = taxid,
    intaStatus = intaStatus,
    id = id,
    sentToIntaAt = sentToIntaAt,
    updatedAt = updatedAt,
    tinb = tinb,
    indatim = indatim,
    intaStatusInquiryState = intaStatusInquiryState,
    sentToIntaCount = sentToIntaCount,
    receivedIntaStatus = receivedIntaStatus,
    tbill = tbill,
    taxFileId = taxFileId,
    ins = ins,
    tspReferenceId = tspReferenceId,
    economicCode = economicCode,
    taxPayerId = taxPayerId,
    status = status,
    receivedReferenceNumber = receivedReferenceNumber
)

/**
 * The safe call on items lets a null domain list stay null in the DTO.
 */
fun InvoiceSummaryResponse.toDto() = InvoiceSummaryResponseDto(
    pageSize = this.pageSize,
    nextCursor = this.nextCursor,
    previousCursor = this.previousCursor,
    items = this.items?.map { summary -> summary.toDto() }
)

/**
 * refStuff is converted with Body.toEntity without a null check, so its row gets 0 as its first
 * argument. id and favImage are copied as they are.
 */
fun SubmitFavoriteStuffDto.toDomain(): SubmitFavoriteStuff {
    return SubmitFavoriteStuff(
        id = id,
        refStuffSstid = refStuffSstid.orEmpty(),
        favSstt = favSstt.orEmpty(),
        submissionSstt = submissionSstt.orEmpty(),
        favSstid = favSstid.orEmpty(),
        fee = fee ?: 0.0,
        dis = dis ?: 0.0,
        mu = mu.orEmpty(),
        favImage = favImage,
        refStuff = refStuff.toEntity()
    )
}

fun SubmitFavoriteStuff.toDto(): SubmitFavoriteStuffDto {
    return SubmitFavoriteStuffDto(
        id = id,
        refStuffSstid = refStuffSstid,
        favSstt = favSstt,
        submissionSstt = submissionSstt,
        favSstid = favSstid,
        fee = fee,
        dis = dis,
        mu = mu,
        favImage = favImage,
        refStuff = refStuff.toDto()
    )
}

fun TaxIdGenerationRequestDto.toDomain() = TaxIdGenerationRequest(
    issuingDateTime = this.issuingDateTime,
    fiscalId = this.fiscalId
)

fun TaxIdGenerationRequest.toDto() = TaxIdGenerationRequestDto(
    issuingDateTime = this.issuingDateTime,
    fiscalId = this.fiscalId
)

/**
 * Absent payment, body and extension lists become empty lists, while a missing header stays null.
 * So a DTO with null lists comes back from toDto with empty ones.
 */
fun TemporaryInvoiceDto.toEntity() = TemporaryInvoiceEntity(
    id,
    pei?.paymentDtoListToDomain() ?: listOf(),
    bei?.toEntityList() ?: listOf(),
    eei?.extensionDtoListToDomain() ?: listOf(),
    hei?.toDomain()
)

fun TemporaryInvoiceEntity.toDto() = TemporaryInvoiceDto(
    id, pei?.paymentListToDto(), bei?.toDtoList(), eei?.extensionListToDto(), hei?.toDto()
)

/**
 * The header's taxid is read before the copy, so it moves into irtaxid and taxid is then cleared.
 * indatim is set to the current time in epoch milliseconds and ins to the caller's value. If hei
 * is null, the header stays null. Only the four parts go into the request, so encryptedPayload,
 * intaStatus, id and status are left out.
 */
fun DetailedInvoice.toSubmitInvoiceRequestItem(ins: Int): SubmitInvoiceRequestEntity {
    val item = copy(
        hei = hei?.copy(indatim = Date().time, ins = ins, irtaxid = hei.taxid, taxid = null)
    )
    return SubmitInvoiceRequestEntity(
        pei = item.pei,
        bei = item.bei,
        eei = item.eei,
        hei = item.hei
    )
}

/**
 * Each part keeps null when absent and is otherwise converted element by element through the
 * shared list helpers.
 */
fun SubmitInvoiceRequestEntity.toDto() = SubmitInvoiceRequestDto(
    pei = this.pei?.paymentListToDto(),
    bei = this.bei?.toDtoList(),
    eei = this.eei?.extensionListToDto(),
    hei = this.hei?.toDto()
)

/**
 * Missing cursors become empty strings and missing counts become 0. Each item goes through
 * TemporaryInvoiceDto.toEntity, so its lists are never null.
 */
fun PagedTemporaryInvoiceResponseDto.toDomain() = PagedTemporaryInvoiceResponse(
    next.orEmpty(),
    previous.orEmpty(),
    pageNumber ?: 0,
    count ?: 0,
    pageSize ?: 0,
    items?.map { it.toEntity() } ?: listOf()
)

fun PagedTemporaryInvoiceResponse.toDto() = PagedTemporaryInvoiceResponseDto(
    next, previous, pageNumber, count, pageSize, items.map { it.toDto() }
)

/**
 * Missing page numbers and counts become 0, missing flags become false, and a null items list
 * becomes an empty list.
 */
fun InvoiceListResponseDto.toDomain() = InvoiceListResponse(
    pageNumber ?: 0,
    hasNextPage ?: false,
    totalPages ?: 0,
    pageSize ?: 0,
    hasPreviousPage ?: false,
    totalCount ?: 0,
    items?.map { it.toDomain() } ?: listOf()
)

/**
 * The safe call on items keeps a null domain list as null in the DTO.
 */
fun InvoiceListResponse.toDto() = InvoiceListResponseDto(
    pageNumber = pageNumber,
    hasNextPage = hasNextPage,
    totalPages = totalPages,
    pageSize = pageSize,
    hasPreviousPage = hasPreviousPage,
    totalCount = totalCount,
    items = items?.map { it.toDto() }
)
