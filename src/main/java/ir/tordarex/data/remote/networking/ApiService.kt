package ir.tordarex.data.remote.networking

import ir.tordarex.data.Result
import ir.tordarex.data.forminator.model.Forminator
import ir.tordarex.data.model.PagedResponse
import ir.tordarex.data.model.dto.AccessTokenResponseDto
import ir.tordarex.data.model.dto.AccountDto
import ir.tordarex.data.model.dto.BuyerInquiryResponseDto
import ir.tordarex.data.model.dto.CanBeUsedAsReferralResponseDto
import ir.tordarex.data.model.dto.CategoryAssignmentRequestDto
import ir.tordarex.data.model.dto.CategoryManagementRequestDto
import ir.tordarex.data.model.dto.ComputationalRequestDto
import ir.tordarex.data.model.dto.ComputationalResponseDto
import ir.tordarex.data.model.dto.FavoriteBuyerDto
import ir.tordarex.data.model.dto.FavoriteBuyersResponseDto
import ir.tordarex.data.model.dto.FavoriteStuffCategoryDto
import ir.tordarex.data.model.dto.FavoriteStuffDto
import ir.tordarex.data.model.dto.FiscalIdResponseDto
import ir.tordarex.data.model.dto.GS1ResponseDto
import ir.tordarex.data.model.dto.InvoiceErrorsResponseDto
import ir.tordarex.data.model.dto.InvoiceListResponseDto
import ir.tordarex.data.model.dto.InvoiceSummaryResponseDto
import ir.tordarex.data.model.dto.IsVatIncludedDto
import ir.tordarex.data.model.dto.PagedFavoriteStuffDto
import ir.tordarex.data.model.dto.PagedTemporaryInvoiceResponseDto
import ir.tordarex.data.model.dto.SearchStuffResponseDto
import ir.tordarex.data.model.dto.SelectedTaxFileResponseDto
import ir.tordarex.data.model.dto.StuffResponseDto
import ir.tordarex.data.model.dto.SubmitInvoiceRequestDto
import ir.tordarex.data.model.dto.TaxIdGenerationRequestDto
import ir.tordarex.data.model.dto.TaxPayerInquiryRequestDto
import ir.tordarex.data.model.dto.TaxPayerInquiryResponseDto
import ir.tordarex.data.model.dto.TemporaryInvoiceDto
import ir.tordarex.data.model.dto.UpdateResponseDto
import ir.tordarex.data.model.dto.UserConfigDto
import ir.tordarex.data.model.dto.ValidatorRequestDto
import ir.tordarex.data.model.dto.ValidatorResponseDto

import kotlin.Unit

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Result is the project's own wrapper, not kotlin.Result. Paths with a leading slash resolve from
 * the host root and drop any path in the base URL, while paths without one are appended to it, so
 * adding or removing that slash changes the final address.
 */
interface ApiService {

    /**
     * Credentials go as application/x-www-form-urlencoded fields, the shape of an OAuth 2.0
     * password-grant token request. All six are non-null, so every field is always sent.
     */
    @TSPAuth
    @FormUrlEncoded
    @POST("connect/token")
    suspend fun authorize(
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("grant_type") grantType: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("scope") scopes: String
    ): Result<AccessTokenResponseDto>

    /**
     * Fetches the user's account details.
     * Endpoint: /account/
     * @return Result wrapping the AccountDto or an error.
     */
    @TSPPortal
    @GET("account/")
    suspend fun getUserAccount(): Result<AccountDto>

    /**
     * Fetches the user's configuration.
     * Endpoint: /core/taxpayer/config/
     * @return Result wrapping the UserConfigDto or an error.
     */
    @TSPPortal
    @GET("core/taxpayer/config/")
    suspend fun getUserConfig(): Result<UserConfigDto>

    /**
     * A PUT sends the whole UserConfigDto, so any field left unset in the object is sent as it
     * stands rather than kept from the server copy.
     */
    @TSPPortal
    @PUT("core/taxpayer/config/")
    suspend fun updateUserConfig(@Body userConfig: UserConfigDto): Result<UserConfigDto>

    /**
     * Fetches the user's selected tax file.
     * Endpoint: /account/taxfile/selected/
     * @return Result wrapping the SelectedTaxFileResponseDto.
     */
    @TSPPortal
    @GET("account/taxfile/selected/")
    suspend fun getUserSelectedTaxFile(): Result<SelectedTaxFileResponseDto>

    /**
     * Patches the user's tax file to update the 'isVatIncluded' status.
     * Endpoint: /registration/taxfile/edit
     * @return Result wrapping the request DTO on success.
     */
    @TSPPortal
    @PATCH("/registration/taxfile/edit")
    suspend fun updateTaxFileIsVatIncluded(@Body request: IsVatIncludedDto): Result<IsVatIncludedDto>

    /**
     * Fetches a paged list of temporary invoices.
     * Endpoint: /core/invoice/extensions/temporary/
     * @param pageNumber The page number to fetch.
     * @param pageSize The number of items per page.
     * @return Result wrapping the paged response of TemporaryInvoiceDto.
     */
    @TSPPortal
    @GET("/core/invoice/extensions/temporary/")
    suspend fun getTemporaryInvoices(
        @Query("pageNumber") pageNumber: Int? = 1, @Query("pageSize") pageSize: Int? = 100
    ): Result<PagedTemporaryInvoiceResponseDto>

    /**
     * Fetches a single temporary invoice by its unique ID.
     * Endpoint: /core/invoice/extensions/temporary/{id}/
     * @param id The ID of the temporary invoice to fetch.
     * @return Result wrapping a single TemporaryInvoiceDto.
     */
    @TSPPortal
    @GET("/core/invoice/extensions/temporary/{id}/")
    suspend fun getTemporaryInvoice(
        @Path("id", encoded = true) id: String
    ): Result<TemporaryInvoiceDto>

    /**
     * Submits a new temporary invoice.
     * Endpoint: /core/invoice/extensions/temporary/
     * @param item The temporary invoice data to be created.
     * @return Result wrapping the created TemporaryInvoiceDto.
     */
    @TSPPortal
    @POST("/core/invoice/extensions/temporary/")
    suspend fun submitTemporaryInvoice(@Body item: TemporaryInvoiceDto): Result<TemporaryInvoiceDto>

    /**
     * Updates an existing temporary invoice by its unique ID.
     * Endpoint: /core/invoice/extensions/temporary/{id}/
     * @param id The ID of the temporary invoice to update.
     * @param item The new data for the temporary invoice.
     * @return Result wrapping the updated TemporaryInvoiceDto.
     */
    @TSPPortal
    @PUT("/core/invoice/extensions/temporary/{id}/")
    suspend fun updateTemporaryInvoice(
        @Path("id", encoded = true) id: String, @Body item: TemporaryInvoiceDto
    ): Result<TemporaryInvoiceDto>

    /**
     * Deletes a temporary invoice by its unique ID.
     * Endpoint: /core/invoice/extensions/temporary/{id}/
     * @param id The ID of the temporary invoice to delete.
     * @return Result wrapping the response body.
     */
    @TSPPortal
    @DELETE("/core/invoice/extensions/temporary/{id}/")
    suspend fun deleteTemporaryInvoices(
        @Path("id", encoded = true) id: String
    ): Result<Any>

    @TSPPortal
    @GET("core/invoice/extensions/form/generate/pos/")
    suspend fun getInvoiceForm(
        @Query("inty") inty: Int, @Query("inp") inp: Int
    ): Result<Forminator>

    /**
     * Computes field values based on the provided payloads.
     * Endpoint: /core/invoice/extensions/computational/engine/body/
     * @param request The ComputationalRequestDto containing the computation data.
     * @param inp Optional integer parameter.
     * @param inty Optional integer parameter.
     * @return Result wrapping the ComputationalResponseDto or an error.
     */
    @TSPPortal
    @POST("core/invoice/extensions/computational/engine/body/")
    suspend fun computeFields(
        @Body request: ComputationalRequestDto,
        @Query("inp") inp: Int? = null,
        @Query("inty") inty: Int? = null
    ): Result<ComputationalResponseDto>

    /**
     * Checks if the application is up to date.
     * Endpoint: /pos/update/latest/{platform}/
     * @param platform The platform to fetch the latest update for.
     * @return Result wrapping the UpdateResponseDto with update details or an error.
     */
    @TSPPortal
    @GET("/pos/update/latest/{platform}/")
    suspend fun getCheckUpdates(
        @Path("platform", encoded = true) platform: String
    ): Result<UpdateResponseDto>

    /**
     * Generates a tax ID.
     * Endpoint: Invoice/GenerateTaxId
     * @param request The DTO containing the data for tax ID generation.
     * @return A string containing the generated tax ID.
     */
    @CoreService
    @POST("Invoice/GenerateTaxId")
    suspend fun generateTaxId(@Body request: TaxIdGenerationRequestDto): Result<String>

    /**
     * Fetches the errors of a single invoice.
     * Endpoint: /Invoice/InvoiceErrors/{invoiceId}
     * @param invoiceId The ID of the invoice to fetch errors for.
     * @return The invoice error details.
     */
    @CoreService
    @GET("/Invoice/InvoiceErrors/{invoiceId}")
    suspend fun getInvoiceErrors(
        @Path("invoiceId", encoded = true) invoiceId: String
    ): Result<InvoiceErrorsResponseDto>

    /**
     * Null arguments are left out of the query string. A list is sent as one repeated parameter
     * per element, so InvoiceStatus listOf("a", "b") becomes InvoiceStatus=a&InvoiceStatus=b, and
     * an empty list adds nothing. With PageSize and PageNumber both null, paging is left to the
     * server.
     */
    @CoreService
    @GET("Invoice/InvoiceBaseDetail")
    suspend fun getInvoiceBaseDetails(
        @Query("InvoiceId") invoiceId: String? = null,
        @Query("taxid") taxId: String? = null,
        @Query("fid") fid: String? = null,
        @Query("icid") icid: String? = null,
        @Query("DaysUntilExpiration") daysUntilExpiration: Int? = null,
        @Query("indatimStart") indatimStart: Long? = null,
        @Query("indatimEnd") indatimEnd: Long? = null,
        @Query("CreatedAtStart") createdAtStart: Long? = null,
        @Query("CreatedAtEnd") createdAtEnd: Long? = null,
        @Query("SentToIntaAtDateTimeStart") sentToIntaAtDateTimeStart: Long? = null,
        @Query("SentToIntaAtDateTimeEnd") sentToIntaAtDateTimeEnd: Long? = null,
        @Query("tbillStart") tbillStart: Double? = null,
        @Query("tbillEnd") tbillEnd: Double? = null,
        @Query("InputInvoiceType") inputInvoiceType: String? = null,
        @Query("InvoiceStatus") invoiceStatus: List<String>? = null,
        @Query("TspReferenceId") tspReferenceId: List<String>? = null,
        @Query("ins") ins: List<Int>? = null,
        @Query("tinb") tinb: List<String>? = null,
        @Query("TaxPayerIds") taxPayerIds: List<String>? = null,
        @Query("TaxFileIds") taxFileIds: List<String>? = null,
        @Query("InternalFiscalIdStatuses") internalFiscalIdStatuses: List<String>? = null,
        @Query("IntaStatusInquiryStates") intaStatusInquiryStates: List<String>? = null,
        @Query("PageSize") pageSize: Int? = null,
        @Query("PageNumber") pageNumber: Int? = null
    ): Result<InvoiceListResponseDto>

    /**
     * This calls InvoiceSummary, not InvoiceBaseDetail. The filters mirror getInvoiceBaseDetails,
     * except that fid is a list here. PageSize is non-null, so it is always sent, as 20 unless
     * given.
     */
    @CoreService
    @GET("Invoice/InvoiceSummary")
    suspend fun getInvoicesList(
        @Query("InvoiceId") invoiceId: String? = null,
        @Query("taxid") taxId: String? = null,
        @Query("fid") fid: List<String>? = null,
        @Query("icid") icid: String? = null,
        @Query("DaysUntilExpiration") daysUntilExpiration: Int? = null,
        @Query("indatimStart") startDate: Long? = null,
        @Query("indatimEnd") endDate: Long? = null,
        @Query("CreatedAtStart") createdAtStart: Long? = null,
        @Query("CreatedAtEnd") createdAtEnd: Long? = null,
        @Query("SentToIntaAtDateTimeStart") sentToIntaStart: Long? = null,
        @Query("SentToIntaAtDateTimeEnd") sentToIntaEnd: Long? = null,
        @Query("tbillStart") minBill: Double? = null,
        @Query("tbillEnd") maxBill: Double? = null,
        @Query("InputInvoiceType") inputInvoiceType: String? = null,
        @Query("InvoiceStatus") invoiceStatus: List<String>? = null,
        @Query("TspReferenceId") tspReferenceId: List<String>? = null,
        @Query("ins") ins: List<Int>? = null,
        @Query("tinb") tinb: List<String>? = null,
        @Query("TaxPayerIds") taxPayerIds: List<String>? = null,
        @Query("TaxFileIds") taxFileIds: List<String>? = null,
        @Query("InternalFiscalIdStatuses") internalFiscalIdStatuses: List<String>? = null,
        @Query("IntaStatusInquiryStates") intaStatusInquiryStates: List<String>? = null,
        @Query("Sort") sort: String? = null,
        @Query("SortIsDesc") sortIsDesc: Boolean? = null,

        @Query("Cursor") cursor: String? = null, // For cursor-based pagination
        @Query("PageSize") pageSize: Int = 20 // Default page size
    ): Result<InvoiceSummaryResponseDto>


    /**
     * Submits a request to the gateway.
     * Endpoint: Invoice/Single
     * @param invoiceRequestItems The DTO containing the gateway request data.
     * @return A string returned by the gateway.
     */
    @TSPGateway
    @POST("Invoice/Single")
    suspend fun submitGatewayRequest(@Body invoiceRequestItems: SubmitInvoiceRequestDto): Result<String>

    /**
     * Inquires taxpayer info by economic code.
     * Endpoint: Portal/InquiryTaxPayer
     */
    @CoreService
    @POST("Portal/InquiryTaxPayer")
    suspend fun inquiryTaxPayer(@Body request: TaxPayerInquiryRequestDto): Result<TaxPayerInquiryResponseDto>

    /**
     * Validates an invoice.
     */
    @TSPValidator
    @POST("validateInvoice")
    suspend fun validateInvoice(@Body request: ValidatorRequestDto): Result<String>

    /**
     * encoded = true inserts taxId into the path unescaped, so the caller must pass a value that
     * is already URL-safe. A '/' in it would add path segments.
     */
    @TSPValidator
    @GET("validation/canBeUsedAsReferral/{taxId}")
    suspend fun canBeUsedAsReferral(
        @Path("taxId", encoded = true) taxId: String
    ): Result<CanBeUsedAsReferralResponseDto>

    /**
     * Validates invoices synchronously.
     */
    @TSPValidator
    @POST("validation/validateInvoiceSync")
    suspend fun validateInvoiceSync(@Body request: List<ValidatorRequestDto>): Result<ValidatorResponseDto>

    // --- Favorite categories ---
    @TSPPortal
    @GET("/core/taxpayer/favorite/stuff_category/")
    suspend fun getPagedCategories(
        @Query("pageNumber") pageNumber: Int, @Query("pageSize") pageSize: Int
    ): Result<PagedResponse<FavoriteStuffCategoryDto>>

    /**
     * Int ids print as digits only, so encoded = true has no effect on them.
     */
    @TSPPortal
    @GET("/core/taxpayer/favorite/stuff_category/{id}/")
    suspend fun getCategoryInfo(
        @Path("id", encoded = true) id: Int
    ): Result<FavoriteStuffCategoryDto>

    /**
     * Returns the created category as the server stores it, including any fields the server
     * assigns.
     */
    @TSPPortal
    @POST("/core/taxpayer/favorite/stuff_category/")
    suspend fun createCategory(@Body categoryRequest: CategoryManagementRequestDto): Result<FavoriteStuffCategoryDto>

    /**
     * Uses the same path as getCategoryInfo and updateCategory; only the HTTP method differs.
     */
    @TSPPortal
    @DELETE("/core/taxpayer/favorite/stuff_category/{id}/")
    suspend fun deleteCategory(@Path("id", encoded = true) id: Int): Result<FavoriteStuffCategoryDto>

    /**
     * PATCH sends the request DTO as the body; which fields the server changes depends on what the
     * DTO serializes.
     */
    @TSPPortal
    @PATCH("/core/taxpayer/favorite/stuff_category/{id}/")
    suspend fun updateCategory(
        @Path("id", encoded = true) id: Int, @Body request: CategoryManagementRequestDto
    ): Result<FavoriteStuffCategoryDto>


    // --- Favorite stuff from cates ---
    @TSPPortal
    @POST("/core/taxpayer/favorite/stuff/{id}/category/")
    suspend fun addCategoryToFavoriteStuff(
        @Path("id", encoded = true) favoriteStuffId: Int, @Body request: CategoryAssignmentRequestDto
    ): Result<Unit>

    /**
     * Same path and body type as addCategoryToFavoriteStuff; only the method distinguishes removal
     * from assignment.
     */
    @TSPPortal
    @HTTP(method = "DELETE", path = "/core/taxpayer/favorite/stuff/{id}/category/", hasBody = true)
    suspend fun removeCategoryFromFavoriteStuff(
        @Path("id", encoded = true) favoriteStuffId: Int, @Body request: CategoryAssignmentRequestDto
    ): Result<Unit>

    /**
     * The path has no trailing slash after stuffs, unlike the other category paths, and is sent
     * exactly as written.
     */
    @TSPPortal
    @GET("/core/taxpayer/favorite/stuff_category/{id}/stuffs")
    suspend fun getPagedFavoriteStuffByCategoryId(
        @Path("id", encoded = true) categoryId: Int,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int
    ): Result<PagedFavoriteStuffDto>

    /**
     * Defaults fetch page 1 with 100 items. sstid and sstt filters are omitted from the query when
     * null.
     */
    @TSPPortal
    @GET("core/taxpayer/favorite/stuff/")
    suspend fun getPayerFavoriteStuffs(
        @Query("pageNumber") pageNumber: Int = 1,
        @Query("pageSize") pageSize: Int = 100,
        @Query("fav_sstid") sstid: String? = null,
        @Query("fav_sstt") sstt: String? = null
    ): Result<PagedFavoriteStuffDto>

    /**
     * Result<Any> leaves the response body shape unpinned, so callers should rely only on success
     * or failure.
     */
    @TSPPortal
    @DELETE("core/taxpayer/favorite/stuff/{id}/")
    suspend fun deleteFavoriteStuff(
        @Path("id", encoded = true) favStuffId: String
    ): Result<Any>

    /**
     * Named parts are sent as form-data with that name. categories and imageFile carry their own
     * part headers, so each MultipartBody.Part must be built with its field name, and with a
     * filename for the image. A null mu or imageFile is skipped rather than sent empty, and an
     * empty categories list adds no parts.
     */
    @TSPPortal
    @Multipart
    @POST("core/taxpayer/favorite/stuff/")
    suspend fun submitFavoriteStuff(
        @Part("ref_stuff_sstid") stuffSstid: RequestBody,
        @Part("fav_sstt") favSstt: RequestBody,
        @Part("submission_sstt") submissionSstt: RequestBody,
        @Part("fav_sstid") favSstid: RequestBody,
        @Part("fee") fee: RequestBody?,
        @Part("dis") dis: RequestBody?,
        @Part categories: List<MultipartBody.Part>,
        @Part("mu") mu: RequestBody? = null,
        @Part imageFile: MultipartBody.Part? = null
    ): Result<FavoriteStuffDto>

    /**
     * Same parts as submitFavoriteStuff except submission_sstt, which is not sent on update. The
     * id goes into the path unescaped.
     */
    @TSPPortal
    @Multipart
    @PUT("core/taxpayer/favorite/stuff/{id}/")
    suspend fun updateFavoriteStuff(
        @Path("id", encoded = true) favStuffId: String,
        @Part("ref_stuff_sstid") stuffSstid: RequestBody,
        @Part("fav_sstt") favSstt: RequestBody,
        @Part("fav_sstid") favSstid: RequestBody,
        @Part("fee") fee: RequestBody?,
        @Part("dis") dis: RequestBody?,
        @Part categories: List<MultipartBody.Part>,
        @Part("mu") mu: RequestBody? = null,
        @Part imageFile: MultipartBody.Part? = null
    ): Result<FavoriteStuffDto>


    // --- Favorite Buyers ---
    @TSPPortal
    @GET("core/taxpayer/favorite/buyer/")
    suspend fun getFavoriteBuyers(
        @Query("bid") bid: String? = null,
        @Query("fav_name") favName: String? = null,
        @Query("fav_phone") favPhone: String? = null,
        @Query("pageNumber") pageNumber: Int? = null,
        @Query("pageSize") pageSize: Int? = null,
        @Query("tinb") tinb: String? = null, // Filter by TINB
        @Query("tob") tob: Int? = null
    ): Result<FavoriteBuyersResponseDto>

    /**
     * The id goes into the path unescaped and must already be URL-safe.
     */
    @TSPPortal
    @GET("core/taxpayer/favorite/buyer/{id}/")
    suspend fun getFavoriteBuyerById(@Path("id", encoded = true) id: String): Result<FavoriteBuyerDto>

    /**
     * Posts to the collection path; the returned DTO is the server's copy of the new buyer.
     */
    @TSPPortal
    @POST("core/taxpayer/favorite/buyer/")
    suspend fun submitFavoriteBuyer(@Body favoriteBuyer: FavoriteBuyerDto): Result<FavoriteBuyerDto>

    /**
     * PUT sends the full FavoriteBuyerDto, so it replaces the buyer identified by id, which
     * travels separately in the path.
     */
    @TSPPortal
    @PUT("core/taxpayer/favorite/buyer/{id}/")
    suspend fun updateFavoriteBuyer(
        @Path("id", encoded = true) id: String,
        @Body favoriteBuyer: FavoriteBuyerDto
    ): Result<FavoriteBuyerDto>

    /**
     * Result<Any> leaves the response body unpinned; only success or failure is meaningful to
     * callers.
     */
    @TSPPortal
    @DELETE("core/taxpayer/favorite/buyer/{id}/")
    suspend fun deleteFavoriteBuyer(@Path("id", encoded = true) buyerId: String): Result<Any>

    /**
     * sstid and sstt are Ints here, while the favorite-stuff endpoints take them as Strings. Null
     * filters are omitted, and defaults fetch page 1 with 100 items.
     */
    @TSPPortal
    @GET("core/stuff/")
    suspend fun getPagedStuff(
        @Query("pageNumber") pageNumber: Int = 1,
        @Query("pageSize") pageSize: Int = 100,
        @Query("sstid") sstid: Int? = null,
        @Query("sstt") sstt: Int? = null
    ): Result<StuffResponseDto>

    /**
     * The economic code goes into the path unescaped, and the leading slash resolves the path from
     * the host root.
     */
    @TSPPortal
    @GET("/core/taxpayer/favorite/buyer/inquiry/{economic_code}/")
    suspend fun inquiryBuyerInfo(
        @Path("economic_code", encoded = true) economicCode: String
    ): Result<BuyerInquiryResponseDto>

    /**
     * The single argument is sent as the keyword query parameter, whatever name it has at the call
     * site.
     */
    @TSPPortal
    @GET("core/stuff/search")
    suspend fun searchStuffByKeyword(@Query("keyword") pageNumber: String): Result<SearchStuffResponseDto>

    /**
     * The response is a plain list, not a paged wrapper, so every match arrives in one body.
     */
    @TSPPortal
    @GET("core/gs1/search")
    suspend fun searchStuffByGS1(@Query("code") code: String): Result<List<GS1ResponseDto>>

    /**
     * No trailing slash and a root-relative path. The result is an unpaged list.
     */
    @TSPPortal
    @GET("/registration/fiscal_id")
    suspend fun getFiscalIdsList(): Result<List<FiscalIdResponseDto>>
}
