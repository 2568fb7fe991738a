package ir.tordarex.payment.models

/**
 * Represents a standardized payment request for pos activity.
 *
 * @property amount The payment amount as a string.
 * @property transType transaction type.
 * @property billId bill id from 4-00rial.
 * @property shouldPrint Indicates whether the receipt should be printed.
 * @property posHeader The header text to be displayed on the payment interface.
 * @property ecrType Indicates Terminal type.
 * @property extraData transaction extra data will responded from terminal.
 * @property origAmount original transaction amount in payment.
 * @property timeout Timeout of connecting to pos.
 * @property receiptType NovinPayment pos receipt type.(Simple OR Complete)
 * @property reqType Indicates Request Type of transaction.
 * @property showReceipt Indicates if receipt should be printed.
 * @property instCount Indicates total number of installment
 * @property instDate first installment typically is next month the pattern will be "1"+date=> "14033011" if date is not compatible nothing will happens
 * @property reqCode Indicates byte takes values from 1 to 10 interest-based to 10-based interest-free
 * @property installments Indicates list of Dictionary<Int32, Int64> It's kv store just interest based and if you want 6 installment with total amount of 2000 the listItems will be [(1,2000), (2,2000), (3, 2000), (4,2000), (5,2000), (6, 2000)] "key being equal to index and value being equal to to installment amount"
 */
data class PaymentRequest(
    val amount: String,
    val transType: String? = null,
    val billId: String? = null,
    val showReceipt:Boolean = true,
    val shouldPrint: Boolean? = null,
    val posHeader: String? = null,
    val ecrType: String? = null,
    val extraData: String? = null,
    val origAmount: String? = null,
    val timeout: String? = null,
    val receiptType: String? = null,
    val reqType: Int? = null,
    val instCount: Int? = null,
    val instDate:String? = null,
    val reqCode: Int? = null,
    val installments: List<Any>? = null
)
