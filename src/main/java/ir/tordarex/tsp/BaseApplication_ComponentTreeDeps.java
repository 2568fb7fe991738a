/*
 * An empty final class with no fields or methods, carrying no state.
 */
package ir.tordarex.tsp;

public final class BaseApplication_ComponentTreeDeps {
}
