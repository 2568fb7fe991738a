/*
 * Collects advisors and a fallback through chainable setters, then builds a chain whose advisors
 * run in the order they were added or linked.
 */
package ir.tordarex.data.advisors

class AdvisorChainOfResponsibilityBuilder {

    var fallback: (Throwable) -> Int = { -1 }
    var chainOfAdvisors = mutableListOf<(Throwable) -> Int?>()

    fun setFallback(fallbackUnit: (Throwable) -> Int): AdvisorChainOfResponsibilityBuilder {
        fallback = fallbackUnit
        return this
    }

    fun addAdvisor(advisorUnit: (Throwable) -> Int?): AdvisorChainOfResponsibilityBuilder {
        chainOfAdvisors.add(advisorUnit)
        return this
    }

    fun linkAnotherAdvisorChain(advisorChain: AdvisorChainOfResponsibility): AdvisorChainOfResponsibilityBuilder {
        // Only the other chain's advisors are appended, after those already present; its fallback
        // is not carried over.
        chainOfAdvisors.addAll(advisorChain.chainOfAdvisors)
        return this
    }

    fun linkAnotherAdvisorChainBuilder(advisorChainBuilder: AdvisorChainOfResponsibilityBuilder): AdvisorChainOfResponsibilityBuilder {
        chainOfAdvisors.addAll(advisorChainBuilder.chainOfAdvisors)
        return this
    }

    fun build(): AdvisorChainOfResponsibility {
        // toList copies the advisors, so later calls on this builder don't change an already built
        // chain.
        return AdvisorChainOfResponsibility(chainOfAdvisors.toList(), fallback)
    }
}
