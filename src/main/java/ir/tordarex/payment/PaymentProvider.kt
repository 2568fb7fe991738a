/*
 * Lists the supported payment providers, each with the app package names used to detect it on the
 * device and the request code that identifies its activity result.
 */
package ir.tordarex.payment

enum class PaymentProvider(val packageNames: List<String>, val intentRequestCode: Int) {
    DUMMY(
        packageNames = listOf(
            "dummy",
        ),
        intentRequestCode = 47219,
    ),
    NOVIN(
        packageNames = listOf("ir.co.pna.pos", "ir.co.pna.pos.m500"),
        intentRequestCode = 1002345,
    ),
    /**
     * DAMVAND and IRANKISH share request code 1010; the service only compares a result against the
     * adapter currently pending.
     */
    DAMVAND(
        packageNames = listOf(
            "ir.taltalix.smartpayment"
        ),
        intentRequestCode = 1010,
    ),
    OMID(
        packageNames = listOf(
            "ir.omidpayment.fourmainactions"
        ),
        intentRequestCode = 10011001,
    ),
    IRANKISH(
        packageNames = listOf(
            "ir.ikccc.posterminal"
        ),
        intentRequestCode = 1010,
    ),
}
