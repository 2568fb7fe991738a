/*
 * Maps a throwable to an int by asking each advisor in list order; the first non-null answer wins,
 * otherwise the fallback answers.
 */
package ir.tordarex.data.advisors

class AdvisorChainOfResponsibility(
    val chainOfAdvisors: List<(Throwable) -> Int?>,
    private val fallback: (Throwable) -> Int
) {
    fun getExceptionAdvice(exception: Throwable): Int {
        chainOfAdvisors.forEach {
            val advice = it(exception)
            if (advice != null) return advice
        }
        return fallback(exception)
    }
}
