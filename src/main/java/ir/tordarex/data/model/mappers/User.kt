package ir.tordarex.data.model.mappers

import ir.tordarex.data.model.domain.Account
import ir.tordarex.data.model.domain.AddedValueServices
import ir.tordarex.data.model.domain.AuthConfig
import ir.tordarex.data.model.domain.BuyerInquiry
import ir.tordarex.data.model.domain.Contract
import ir.tordarex.data.model.domain.Documents
import ir.tordarex.data.model.domain.FavoriteBuyersResponse
import ir.tordarex.data.model.domain.FiscalFullInformation
import ir.tordarex.data.model.domain.InquiryResults
import ir.tordarex.data.model.domain.InquiryTaxpayer
import ir.tordarex.data.model.domain.IsVatIncluded
import ir.tordarex.data.model.domain.SelectedTaxFileResponse
import ir.tordarex.data.model.domain.StatusHistoryItem
import ir.tordarex.data.model.domain.TaxFile
import ir.tordarex.data.model.domain.TaxPayerInquiryRequest
import ir.tordarex.data.model.domain.TaxPayerInquiryResponse
import ir.tordarex.data.model.domain.Taxpayer
import ir.tordarex.data.model.dto.AccountDto
import ir.tordarex.data.model.dto.AddedValueServicesDto
import ir.tordarex.data.model.dto.AuthConfigDto
import ir.tordarex.data.model.dto.BuyerInquiryResponseDto
import ir.tordarex.data.model.dto.ConfigMetaDto
import ir.tordarex.data.model.dto.ContractDto
import ir.tordarex.data.model.dto.DocumentsDto
import ir.tordarex.data.model.dto.FavoriteBuyerDto
import ir.tordarex.data.model.dto.FavoriteBuyersResponseDto
import ir.tordarex.data.model.dto.FiscalFullInformationDto
import ir.tordarex.data.model.dto.InquiryResultsDto
import ir.tordarex.data.model.dto.InquiryTaxpayerDto
import ir.tordarex.data.model.dto.IsVatIncludedDto
import ir.tordarex.data.model.dto.SelectedTaxFileResponseDto
import ir.tordarex.data.model.dto.StatusHistoryItemDto
import ir.tordarex.data.model.dto.TaxFileDto
import ir.tordarex.data.model.dto.TaxPayerInquiryRequestDto
import ir.tordarex.data.model.dto.TaxPayerInquiryResponseDto
import ir.tordarex.data.model.dto.TaxpayerDto
import ir.tordarex.data.model.dto.UserConfigDto
import ir.tordarex.data.model.entity.ConfigMeta
import ir.tordarex.data.model.entity.FavoriteBuyerEntity
import ir.tordarex.data.model.entity.UserConfigEntity

// Account
fun AccountDto.toDomain() = Account(
    nationalId = this.nationalId,
    isAdmin = this.isAdmin ?: false,
    gender = this.gender,
    phone = this.phone,
    fatherName = this.fatherName,
    selectedAdminRole = this.selectedAdminRole,
    birthDate = this.birthDate,
    adminRoles = this.adminRoles ?: emptyList(),
    lastName = this.lastName ?: "",
    pk = this.pk,
    idpSub = this.idpSub,
    firstName = this.firstName ?: ""
)

fun Account.toDto() = AccountDto(
    nationalId = this.nationalId,
    isAdmin = this.isAdmin,
    gender = this.gender,
    phone = this.phone,
    fatherName = this.fatherName,
    selectedAdminRole = this.selectedAdminRole,
    birthDate = this.birthDate,
    adminRoles = this.adminRoles,
    lastName = this.lastName,
    pk = this.pk,
    idpSub = this.idpSub,
    firstName = this.firstName
)

// AuthConfig
fun AuthConfigDto.toDomain() = AuthConfig(
    clientId = this.clientId ?: "",
    clientSecret = this.clientSecret ?: "",
    redirectUri = this.redirectUri ?: "",
    endSessionRedirectUri = this.endSessionRedirectUri ?: "",
    issuer = this.issuer ?: "",
    scopes = this.scopes ?: "",
    jwksUri = this.jwksUri ?: "",
    openidUri = this.openidUri ?: ""
)

fun AuthConfig.toDto() = AuthConfigDto(
    clientId = this.clientId,
    clientSecret = this.clientSecret,
    redirectUri = this.redirectUri,
    endSessionRedirectUri = this.endSessionRedirectUri,
    issuer = this.issuer,
    scopes = this.scopes,
    jwksUri = this.jwksUri,
    openidUri = this.openidUri
)

// BuyerInquiry
fun BuyerInquiryResponseDto.toDomain() = BuyerInquiry(
    economicCode = null,
    buyerAddress = this.buyerAddress ?: "",
    buyerType = this.buyerType,
    buyerName = this.buyerName ?: "",
    buyerNationalId = this.buyerNationalId ?: "",
    buyerStatus = this.buyerStatus ?: "",
    buyerPostalCode = this.buyerPostalCode ?: ""
)

fun BuyerInquiry.toDto() = BuyerInquiryResponseDto(
    buyerAddress = this.buyerAddress,
    buyerType = this.buyerType,
    buyerName = this.buyerName,
    buyerNationalId = this.buyerNationalId,
    buyerStatus = this.buyerStatus,
    buyerPostalCode = this.buyerPostalCode
)

// IsVatIncluded
fun IsVatIncludedDto.toDomain() = IsVatIncluded(
    isVatIncluded = this.isVatIncluded ?: false
)

fun List<IsVatIncludedDto>.toDomain() = map { it.toDomain() }

fun IsVatIncluded.toDto() = IsVatIncludedDto(
    isVatIncluded = this.isVatIncluded
)

/**
 * Named differently from toDto because a List<FavoriteBuyerEntity>.toDto extension exists below.
 * Two list extensions with the same name would erase to the same JVM signature and clash.
 */
fun List<IsVatIncluded>.isVatIncludedListToDto() = map { it.toDto() }

// FavoriteBuyer
fun FavoriteBuyerDto.toEntity() = FavoriteBuyerEntity(
    id = this.id,
    favName = this.favName ?: "",
    favPhone = this.favPhone ?: "",
    bpn = this.bpn ?: "",
    bbc = this.bbc ?: "",
    bpc = this.bpc ?: "",
    tob = this.tob,
    bid = this.bid ?: "",
    tinb = this.tinb ?: ""
)

/**
 * Maps each buyer DTO to an entity in order, keeping the list size.
 */
fun List<FavoriteBuyerDto>.toEntityList() = map { it.toEntity() }

/**
 * Inverse of toEntity. The id and tob are copied straight through, while the other fields,
 * defaulted to "" by toEntity, come back as "" rather than null.
 */
fun FavoriteBuyerEntity.toDto() = FavoriteBuyerDto(
    id = this.id,
    favName = this.favName,
    favPhone = this.favPhone,
    bpn = this.bpn,
    bbc = this.bbc,
    bpc = this.bpc,
    tob = this.tob,
    bid = this.bid,
    tinb = this.tinb
)

/**
 * Element-wise toDto for entity lists, in the same order; this is the name that rules out a list
 * toDto for IsVatIncluded.
 */
fun List<FavoriteBuyerEntity>.toDto() = map { it.toDto() }

// FavoriteBuyersResponse
fun FavoriteBuyersResponseDto.toDomain() = FavoriteBuyersResponse(
    next = this.next?.toString() ?: "",
    pageNumber = this.pageNumber ?: 0,
    previous = this.previous?.toString() ?: "",
    count = this.count ?: 0,
    pageSize = this.pageSize ?: 0,
    items = this.items?.map { it.toEntity() } ?: emptyList()
)

fun FavoriteBuyersResponse.toDto() = FavoriteBuyersResponseDto(
    next = this.next?.takeIf { it.isNotEmpty() },
    pageNumber = this.pageNumber,
    previous = this.previous?.takeIf { it.isNotEmpty() },
    count = this.count,
    pageSize = this.pageSize,
    items = this.items.map { it.toDto() }
)

// TaxFile
fun TaxFileDto.toDomain() = TaxFile(
    nationalId = this.nationalId ?: "",
    nameTrade = this.nameTrade ?: "",
    taxFileStatus = this.taxFileStatus ?: "",
    addressTaxpayer = this.addressTaxpayer ?: "",
    taxFileType = this.taxFileType ?: "",
    postalcodeTaxFile = this.postalcodeTaxFile ?: ""
)

fun TaxFile.toDto() = TaxFileDto(
    nationalId = this.nationalId,
    nameTrade = this.nameTrade,
    taxFileStatus = this.taxFileStatus,
    addressTaxpayer = this.addressTaxpayer,
    taxFileType = this.taxFileType,
    postalcodeTaxFile = this.postalcodeTaxFile
)

// FiscalFullInformation
fun FiscalFullInformationDto.toDomain() = FiscalFullInformation(
    nameTrade = this.nameTrade ?: "",
    fiscalStatus = this.fiscalStatus ?: "",
    saleThreshold = this.saleThreshold ?: "",
    economicCode = this.economicCode ?: "",
    nationalId = this.nationalId ?: ""
)

/**
 * Plain copy. The domain saleThreshold is a string, and "" marks a value that was absent in the
 * DTO.
 */
fun FiscalFullInformation.toDto() = FiscalFullInformationDto(
    nameTrade = this.nameTrade,
    fiscalStatus = this.fiscalStatus,
    saleThreshold = this.saleThreshold,
    economicCode = this.economicCode,
    nationalId = this.nationalId
)

// InquiryTaxpayer
fun InquiryTaxpayerDto.toDomain() = InquiryTaxpayer(
    nameTrade = this.nameTrade ?: "",
    taxpayerStatus = this.taxpayerStatus ?: "",
    taxpayerType = this.taxpayerType ?: "",
    postalcodeTaxpayer = this.postalcodeTaxpayer ?: "",
    addressTaxpayer = this.addressTaxpayer ?: "",
    nationalId = this.nationalId ?: ""
)

fun InquiryTaxpayer.toDto() = InquiryTaxpayerDto(
    nameTrade = this.nameTrade,
    taxpayerStatus = this.taxpayerStatus,
    taxpayerType = this.taxpayerType,
    postalcodeTaxpayer = this.postalcodeTaxpayer,
    addressTaxpayer = this.addressTaxpayer,
    nationalId = this.nationalId
)

// InquiryResults
fun InquiryResultsDto.toDomain() = InquiryResults(
    taxFileServerError = this.taxFileServerError ?: "",
    fiscalFullInformation = this.fiscalFullInformationDto?.toDomain(),
    fiscalInformationServerError = this.fiscalInformationServerError ?: "",
    taxFile = this.taxFileDto?.toDomain()
)

/**
 * The nested tax file and fiscal information are converted through their own toDto only when
 * present, so a null part stays null. The two server error strings are copied and are empty when
 * the DTO had none. The DTO fields carry a Dto suffix, while the domain fields do not.
 */
fun InquiryResults.toDto() = InquiryResultsDto(
    taxFileServerError = this.taxFileServerError,
    fiscalFullInformationDto = this.fiscalFullInformation?.toDto(),
    fiscalInformationServerError = this.fiscalInformationServerError,
    taxFileDto = this.taxFile?.toDto()
)

// SelectedTaxFileResponse
fun SelectedTaxFileResponseDto.toDomain() = SelectedTaxFileResponse(
    idpAppId = this.idpAppId ?: "",
    taxpayerType = this.taxpayerType ?: "",
    address = this.address ?: "",
    city = this.city ?: "",
    registrationStatus = this.registrationStatus ?: "",
    selectedFiscalId = this.selectedFiscalId ?: "",
    contractStatus = this.contractStatus ?: "",
    economicCode = this.economicCode ?: "",
    landlinePhoneNumber = this.landlinePhoneNumber ?: "",
    faxNumber = this.faxNumber ?: "",
    isVatIncluded = this.isVatIncluded ?: false,
    province = this.province ?: "",
    companyName = this.companyName ?: "",
    inquiryResults = this.inquiryResults?.toDomain(),
    id = this.id ?: 0,
    postalCode = this.postalCode ?: "",
    taxpayerStatus = this.taxpayerStatus ?: "",
    email = this.email ?: "",
    invoiceCountEstimate = this.invoiceCountEstimate ?: ""
)

fun SelectedTaxFileResponse.toDto() = SelectedTaxFileResponseDto(
    idpAppId = this.idpAppId,
    taxpayerType = this.taxpayerType,
    address = this.address,
    city = this.city,
    registrationStatus = this.registrationStatus,
    selectedFiscalId = this.selectedFiscalId,
    contractStatus = this.contractStatus,
    economicCode = this.economicCode,
    landlinePhoneNumber = this.landlinePhoneNumber,
    faxNumber = this.faxNumber,
    isVatIncluded = this.isVatIncluded,
    province = this.province,
    companyName = this.companyName,
    inquiryResults = this.inquiryResults?.toDto(),
    id = this.id,
    postalCode = this.postalCode,
    taxpayerStatus = this.taxpayerStatus,
    email = this.email,
    invoiceCountEstimate = this.invoiceCountEstimate
)

// AddedValueServices
fun AddedValueServicesDto.toDomain() = AddedValueServices(
    id = this.id ?: 0,
    name = this.name ?: "",
    description = this.description ?: "",
    termsOfContract = this.termsOfContract ?: "",
    price = this.price ?: 0,
    type = this.type ?: ""
)

/**
 * Plain copy of the six fields; price and id are 0 here whenever the source DTO had no value.
 */
fun AddedValueServices.toDto() = AddedValueServicesDto(
    id = this.id,
    name = this.name,
    description = this.description,
    termsOfContract = this.termsOfContract,
    price = this.price,
    type = this.type
)

// Contract
fun ContractDto.toDomain() = Contract(
    id = this.id ?: 0,
    type = this.type ?: "",
    length = this.length ?: 0,
    startDate = this.startDate ?: "",
    expirationDate = this.expirationDate ?: "",
    addedValueServices = this.addedValueServices?.mapNotNull { it?.toDomain() } ?: emptyList(),
    status = this.status ?: "",
    isCurrent = this.isCurrent ?: false
)

fun Contract.toDto() = ContractDto(
    id = this.id,
    type = this.type,
    length = this.length,
    startDate = this.startDate,
    expirationDate = this.expirationDate,
    addedValueServices = this.addedValueServices.map { it.toDto() },
    status = this.status,
    isCurrent = this.isCurrent
)

// Documents
fun DocumentsDto.toDomain() = Documents(
    addedValue = this.addedValue ?: "",
    nationalCard = this.nationalCard ?: "",
    birthCertificateFirstPage = this.birthCertificateFirstPage ?: "",
    passport = this.passport ?: "",
    businessLicense = this.businessLicense ?: "",
    mobasheratCard = this.mobasheratCard ?: "",
    statute = this.statute ?: "",
    activityChangesNewspaper = this.activityChangesNewspaper ?: "",
    companyNationalIdCard = this.companyNationalIdCard ?: "",
    homeOwnership = this.homeOwnership ?: ""
)

/**
 * Copies each document field back. Every field is "" where the DTO had none, so after conversion
 * an empty string stands for a missing document.
 */
fun Documents.toDto() = DocumentsDto(
    addedValue = this.addedValue,
    nationalCard = this.nationalCard,
    birthCertificateFirstPage = this.birthCertificateFirstPage,
    passport = this.passport,
    businessLicense = this.businessLicense,
    mobasheratCard = this.mobasheratCard,
    statute = this.statute,
    activityChangesNewspaper = this.activityChangesNewspaper,
    companyNationalIdCard = this.companyNationalIdCard,
    homeOwnership = this.homeOwnership
)

// StatusHistoryItem
fun StatusHistoryItemDto.toDomain() = StatusHistoryItem(
    datetime = this.datetime ?: "",
    toStatus = this.toStatus ?: "",
    author = this.author ?: "",
    fromStatus = this.fromStatus ?: "",
    comment = this.comment ?: ""
)

fun StatusHistoryItem.toDto() = StatusHistoryItemDto(
    datetime = this.datetime,
    toStatus = this.toStatus,
    author = this.author,
    fromStatus = this.fromStatus,
    comment = this.comment
)

// Taxpayer
fun TaxpayerDto.toDomain() = Taxpayer(
    taxpayerId = this.taxpayerId ?: ""
)

/**
 * Wraps the taxpayer id back into a DTO; it is "" if the source DTO had none.
 */
fun Taxpayer.toDto() = TaxpayerDto(
    taxpayerId = this.taxpayerId
)

// TaxPayerInquiryRequest
fun TaxPayerInquiryRequestDto.toDomain() = TaxPayerInquiryRequest(
    economicCode = this.economicCode ?: "",
    fiscalId = this.fiscalId ?: ""
)

fun TaxPayerInquiryRequest.toDto() = TaxPayerInquiryRequestDto(
    economicCode = this.economicCode,
    fiscalId = this.fiscalId
)

// TaxPayerInquiryResponse
fun TaxPayerInquiryResponseDto.toDomain() = TaxPayerInquiryResponse(
    taxpayer = this.taxpayerDto?.toDomain(),
    fiscalFullInformation = this.fiscalFullInformationDto?.toDomain(),
    fiscalInformationServerError = this.fiscalInformationServerError ?: "",
    taxpayerServerError = this.taxpayerServerError ?: ""
)

/**
 * Same shape as InquiryResults.toDto: the taxpayer and fiscal information parts are converted only
 * when present, and the two server error strings are copied as they are.
 */
fun TaxPayerInquiryResponse.toDto() = TaxPayerInquiryResponseDto(
    taxpayerDto = this.taxpayer?.toDto(),
    fiscalFullInformationDto = this.fiscalFullInformation?.toDto(),
    fiscalInformationServerError = this.fiscalInformationServerError,
    taxpayerServerError = this.taxpayerServerError
)

// ConfigMeta
fun ConfigMetaDto.toDomain() = ConfigMeta(
    userFt = this.userFt,
    userBillid = this.userBillid,
    userCrn = this.userCrn,
    showFavoriteStuffsInCart = this.showFavoriteStuffsInCart,
    showCategorizedStuffsInCart = this.showCategorizedStuffsInCart,
    inventoryManagementEnabled = this.inventoryManagementEnabled,
    userBros = this.userBros,
    userConsfee = this.userConsfee,
    userSpro = this.userSpro,
    sendToIntaApproval = this.sendToIntaApproval,
    printerDpi = this.printerDpi,
    printerWidthMM = this.printerWidthMM,
    printerIpAddr = this.printerIpAddr,
    printerPort = this.printerPort,
    printFromExternal = this.printFromExternal
)

fun ConfigMeta.toDto() = ConfigMetaDto(
    userFt = this.userFt,
    userBillid = this.userBillid,
    userCrn = this.userCrn,
    showFavoriteStuffsInCart = this.showFavoriteStuffsInCart,
    showCategorizedStuffsInCart = this.showCategorizedStuffsInCart,
    inventoryManagementEnabled = this.inventoryManagementEnabled,
    userBros = this.userBros,
    userConsfee = this.userConsfee,
    userSpro = this.userSpro,
    sendToIntaApproval = this.sendToIntaApproval,
    printerDpi = this.printerDpi,
    printerWidthMM = this.printerWidthMM,
    printerIpAddr = this.printerIpAddr,
    printerPort = this.printerPort,
    printFromExternal = this.printFromExternal
)

// UserConfig
fun UserConfigDto.toEntity() = UserConfigEntity(
    id = this.id,
    backendUserInty = this.defaultInty,
    backendUserInp = this.defaultInp,
    // Falls back to a ConfigMeta with all default values
    configMeta = this.configMeta?.toDomain() ?: ConfigMeta()
)

/**
 * Renames the entity's backendUserInty and backendUserInp back to defaultInty and defaultInp, the
 * reverse of toEntity. configMeta is always converted, so this side never produces a null
 * configMeta. An entity built from a DTO without one sends the default ConfigMeta values.
 */
fun UserConfigEntity.toDto() = UserConfigDto(
    id = this.id,
    defaultInty = this.backendUserInty,
    defaultInp = this.backendUserInp,
    configMeta = this.configMeta.toDto()
)
