package ir.tordarex.tsp.utils.forminator

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import ir.tordarex.commons.utils.extensions.primitives.toPlainString
import ir.tordarex.data.DefaultValuesPoolDataSource
import ir.tordarex.data.forminator.enum_.DataType
import ir.tordarex.data.forminator.enum_.InputType
import ir.tordarex.data.model.domain.TspHeaderItem
import ir.tordarex.data.model.entity.TspBodyItem
import ir.tordarex.tsp.ui.generic.forminator.ForminatorStage
import ir.tordarex.tsp.ui.generic.forminator.field.ForminatorField
import ir.tordarex.tsp.ui.generic.forminator.field.ListForminatorField
import ir.tordarex.tsp.ui.generic.forminator.field.TimestampInputField
import kotlin.reflect.KClass
import kotlin.reflect.KParameter
import kotlin.reflect.KProperty1
import kotlin.reflect.jvm.isAccessible
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * A utility object for handling the state management of a [ForminatorStage] within the context of
 * a [TspItem] object state usage.
 * This object provides methods to bind form fields to state flows, update the properties of an
 * object from state flows, fetch values from an object and assign them to state flow, dump states
 * of header item state map to a new header item object, dump body item state map  to a new body
 * item object, etc.
 */
object ForminatorStateHelper {

    /**
     * Binds the form fields of a [ForminatorStage] to their corresponding state flows in the
     * provided `stateFlowMap`.
     *
     * This method iterates through each field in the provided [ForminatorStage] and ensures
     * there is a corresponding state flow allocated in the provided `stateFlowMap`. If no state
     * flow exists for a field, a new one is created. It also sets up listeners for changes to
     * both the form field views and their corresponding state flows, ensuring that updates are
     * propagated between the two.
     *
     * @param forminatorStage The [ForminatorStage] object containing the fields to be bound.
     * @param stateFlowMap A mutable map where each key is a field's unique identifier, and
     *                     the value is the corresponding mutable state flow.
     * @param viewLifecycleOwner The [LifecycleOwner] to scope the coroutines that observe state
     *                           changes.
     * @param listsStateFlowMap Optional mutable map of state flows for the list type fields;
     *                          list fields are only bound when it is provided.
     */
    fun bindForminatorToStateFlowMap(
        forminatorStage: ForminatorStage,
        stateFlowMap: MutableMap<String, MutableStateFlow<String>>,
        viewLifecycleOwner: LifecycleOwner,
        listsStateFlowMap: MutableMap<String, MutableStateFlow<List<Map<String, String>>>>? = null
    ) {

        // Partition together [ForminatorField] items from [ForminatorStage#fields] to
        // split into two types of fields:
        // 1. Normal fields.
        // 2. List fields.
        // Based on [InputType] is LIST or not.
        val (normalFields, listFields) = forminatorStage.fields.entries.partition {
            // Everything that is not LIST, including fields with no view, is treated as a normal
            // string-valued field.
            it.value.inputType != InputType.LIST
        }

        // Iterate over each entry
        normalFields.forEach { (key, value) ->

            // Check if no state flow exists for the key, and create one if necessary.
            if (stateFlowMap[key] == null) {

                // Fill flow with field value that may contain default or pre-set values (i.e.
                // editing an existing item, pre-generated field values, etc.).
                stateFlowMap[key] = MutableStateFlow(
                    value = when (value.dataType) {
                        // Only TIMESTAMP fields are seeded from their view, and only when that
                        // view is a TimestampInputField. A failed cast or a null value falls
                        // through the elvis to "", as every other data type does.
                        DataType.TIMESTAMP -> (value.view as? TimestampInputField)?.value
                        else -> ""
                    } ?: ""
                )
            }

            // Get the corresponding view for the field and set up a listener to update the state
            // flow upon changes.
            when (val view = value.view) {
                is EditText -> {

                    // Set up the text changed listener to update the state flow when text is
                    // entered.
                    view.addTextChangedListener(
                        object : TextWatcher {
                            // Only afterTextChanged is used, once the edit has been applied. The
                            // other two callbacks are deliberately empty.
                            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
                            override fun afterTextChanged(s: Editable?) {
                                // The value is read from the view rather than from the Editable
                                // passed in. The safe call skips the update if the key has since
                                // been removed from the map.
                                stateFlowMap[key]?.update { view.value }
                            }
                        }
                    )
                }

                // Add appropriate view callback, if applicable...
                else -> {/* No extra steps required */}
            }

            // Set up another coroutine to observe changes in the state flow and update the view
            // accordingly.
            stateFlowMap[key]?.let { stateFlow ->
                viewLifecycleOwner.lifecycleScope.launch {
                    // Collection stops when the lifecycle drops below STARTED and restarts on the
                    // next start. A StateFlow hands the new collector its current value straight
                    // away, so the view is brought back in sync after returning to the foreground.
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        // If a newer value arrives before the previous one has been applied, the
                        // older one is abandoned and only the latest reaches the view.
                        stateFlow.collectLatest { newValue ->
                            value.view?.let { formView ->
                                if (formView.value != newValue)
                                    // A value that came from the view itself is not written back
                                    // into it, because the write only happens when the values
                                    // differ. On the other side, MutableStateFlow already ignores
                                    // an update equal to its current value, so together these stop
                                    // the two listeners from echoing each other.
                                    formView.value = newValue
                            }
                        }
                    }
                }
            }
        }

        // When no list map is given, list fields get no flow and no listeners at all. Their values
        // are then neither tracked nor restored.
        listsStateFlowMap?.let { listFieldsStateFlowMap ->

            // Handle list inputs individually
            listFields.forEach { (key, value) ->

                // Check if no state flow exists for the key, and create one if necessary.
                if (listFieldsStateFlowMap[key] == null) {

                    // Start with an empty list for the newly created flow.
                    listFieldsStateFlowMap[key] = MutableStateFlow(
                        emptyList()
                    )
                }

                // Get the corresponding view for the field and set up a listener to update the state
                // flow upon changes.
                when (val view = value.view) {
                    is ListForminatorField -> {
                        // Set up list adapter callbacks to update state flows from the new list
                        // submitted to the UI via adapters.
                        view.doOnListSubmit { newList ->

                            // Update the list of the corresponding state flow.
                            listFieldsStateFlowMap[key]?.update { newList.toList() }
                        }
                    }

                    // Add appropriate view callback, if applicable...
                    else -> {/* No extra steps required */}
                }

                // Set up another coroutine to observe changes in the state flow and update the view
                // accordingly.
                listFieldsStateFlowMap[key]?.let { stateFlow ->
                    viewLifecycleOwner.lifecycleScope.launch {
                        // This follows the same STARTED-scoped collection as the normal fields,
                        // with the current list replayed on every restart.
                        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                            stateFlow.collectLatest { newList ->
                                when (val listField = value.view as? ListForminatorField) {
                                    // A list field whose view is not a ListForminatorField still
                                    // gets a flow, but nothing is pushed to any view.
                                    null -> {}
                                    else -> {
                                        // List and Map equality is structural, so an equal list
                                        // resubmitted from the view is not reassigned.
                                        if (listField.selectedItems != newList)
                                            listField.selectedItems = newList
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Dumps current [TspBodyItem] states from body state map to a new [TspBodyItem] object.
     *
     * @note it is prohibited to call this method from a list type, use
     * [getListStateDumpedItemObject] instead.
     *
     * @param stateFlowMap The map containing the state flows for each field item state.
     * @param bodyItem The current [TspBodyItem] object.
     * @return tne newly dumped [TspBodyItem] object from state map flows.
     */
    fun getDumpedItemObject(
        stateFlowMap: Map<String, StateFlow<String>>,
        bodyItem: TspBodyItem
    ): TspBodyItem = BeiStateHelper.getStateDumpedBeiItem(stateFlowMap, bodyItem)

    /**
     * Dumps current [TspHeaderItem] states from header state map to a new [TspHeaderItem] object.
     *
     * @note it is prohibited to call this method from a list type, use
     * [getListStateDumpedItemObject] instead.
     *
     * @param stateFlowMap The map containing the state flows for each field item state.
     * @param headerItem The current [TspHeaderItem] object.
     * @return tne newly dumped [TspHeaderItem] object from state map flows.
     */
    fun getDumpedItemObject(
        stateFlowMap: Map<String, StateFlow<String>>,
        headerItem: TspHeaderItem
    ): TspHeaderItem = HeiStateHelper.getStateDumpedHeiItem(stateFlowMap, headerItem)

    /**
     * Dumps a list property from a [TspBodyItem] to include the current class state.
     *
     * This method takes a list of current state maps from a forminator list type field and
     * dumps it to list field property from the passed [TspBodyItem] object.
     *
     * @param bodyItem The current [TspBodyItem] object.
     * @param listFieldKey The key associated with the list field.
     * @param forminatorList A list of maps representing the current state of the list.
     * @return the updated [TspBodyItem] object with the list state applied.
     */
    fun getListStateDumpedItemObject(
        bodyItem: TspBodyItem,
        listFieldKey: String,
        forminatorList: List<Map<String, String>>
    ): TspBodyItem = BeiStateHelper.getListStateDumpedHeiItem(bodyItem, listFieldKey, forminatorList)

    /**
     * dumps a list property from a [TspHeaderItem] to include the current class state.
     *
     * This method takes a list of current state maps from a forminator list type field and
     * dumps it to list field property from the passed [TspHeaderItem] object.
     *
     * @param headerItem The current [TspHeaderItem] object.
     * @param listFieldKey The key associated with the list field.
     * @param forminatorList A list of maps representing the current state of the list.
     * @return the updated [TspHeaderItem] object with the list state applied.
     */
    fun getListStateDumpedItemObject(
        headerItem: TspHeaderItem,
        listFieldKey: String,
        forminatorList: List<Map<String, String>>
    ): TspHeaderItem =
        HeiStateHelper.getListStateDumpedHeiItem(headerItem, listFieldKey, forminatorList)

    /**
     * Dumps one or more list properties from a [TspBodyItem] to include the current class state.
     *
     * This method takes a map of current state maps from other forminator list type field and
     * dumps it to other list field property or properties from the passed [TspBodyItem] object.
     *
     * @param bodyItem The current [TspBodyItem] object.
     * @param forminatorListsStateFlowMap a list is state map to dump the lists from to include in
     * the current [TspBodyItem] object. The map can be prepared based on list fields from the
     * same forminator class.
     * @return the updated [TspBodyItem] object with the list(s) state(s) applied.
     */
    fun getListStateDumpedItemObject(
        bodyItem: TspBodyItem,
        forminatorListsStateFlowMap: Map<String, StateFlow<List<Map<String, String>>>>
    ): TspBodyItem = BeiStateHelper.getListStateDumpedHeiItem(bodyItem, forminatorListsStateFlowMap)

    /**
     * Dumps one or more list properties from a [TspHeaderItem] to include the current class state.
     *
     * This method takes a map of current state maps from other forminator list type field and
     * dumps it to other list field property or properties from the passed [TspHeaderItem] object.
     *
     * @param headerItem The current [TspHeaderItem] object.
     * @param forminatorListsStateFlowMap a list is state map to dump the lists from to include in
     * the current [TspHeaderItem] object. The map can be prepared based on list fields from the
     * same forminator class.
     * @return the updated [TspHeaderItem] object with the list(s) state(s) applied.
     */
    fun getListStateDumpedItemObject(
        headerItem: TspHeaderItem,
        forminatorListsStateFlowMap: Map<String, StateFlow<List<Map<String, String>>>>
    ): TspHeaderItem =
        HeiStateHelper.getListStateDumpedHeiItem(headerItem, forminatorListsStateFlowMap)

    /**
     * Fetches the state from a [TspBodyItem] object and update corresponding state flows
     * (a state map inflation from a [TspBodyItem] object).
     *
     * This method iterates through each field in the [ForminatorStage] and retrieves the
     * corresponding property value from the passed [TspBodyItem] object.
     *
     * If a state flow associated with the field does not exist, the value is skipped.
     *
     * @param bodyItem The [TspBodyItem] object to retrieve values from.
     * @param forminatorStage The current [ForminatorStage] object.
     * @param stateFlowMap The map containing the state flows for each field item state.
     * @param defaultValues optional default values that may be used to fill in absent values
     *                      within the [TspBodyItem] state.
     */
    fun fetchStateFromItemObject(
        bodyItem: TspBodyItem,
        forminatorStage: ForminatorStage,
        stateFlowMap: Map<String, MutableStateFlow<String>>,
        defaultValues: Map<String, String>? = null
    ) = BeiStateHelper.fetchStateFromBei(bodyItem, forminatorStage, stateFlowMap, defaultValues)

    /**
     * Fetches the state from a [TspHeaderItem] object and update corresponding state flows
     * (a state map inflation from a [TspHeaderItem] object).
     *
     * This method iterates through each field in the [ForminatorStage] and retrieves the
     * corresponding property value from the passed [TspHeaderItem] object.
     *
     * If a state flow associated with the field does not exist, the value is skipped.
     *
     * @param headerItem The [TspHeaderItem] object to retrieve values from.
     * @param forminatorStage The current [ForminatorStage] object.
     * @param stateFlowMap The map containing the state flows for each field item state.
     * @param defaultValues optional default values that may be used to fill in absent values
     *                      within the [TspHeaderItem] state.
     */
    fun fetchStateFromItemObject(
        headerItem: TspHeaderItem,
        forminatorStage: ForminatorStage,
        stateFlowMap: Map<String, MutableStateFlow<String>>,
        defaultValues: Map<String, String>? = null
    ) = HeiStateHelper.fetchStateFromHei(headerItem, forminatorStage, stateFlowMap, defaultValues)

    /**
     * Fetches list states from a [TspBodyItem] object and update one or more or state flow that
     * contain list(s) type(s).
     *
     * This method iterates through each field in the [ForminatorStage] and retrieves the
     * corresponding property value from the passed [TspBodyItem] object using the key(s) prepared
     * in the [listStateFlow] param.
     *
     * If a state flow associated with the field does not exist, the value is skipped.
     *
     * @param bodyItem The [TspBodyItem] object to retrieve values from.
     * @param forminatorStage The current [ForminatorStage] object.
     * @param listStateFlow The map containing the state flows for each list field item state to
     * fill from the class wrapped in the [TspBodyItem] object.
     * @param defaultValues optional default values that may be used to fill in absent values
     *                      within the [TspBodyItem] state.
     */
    @Suppress("UNCHECKED_CAST")
    fun fetchListStateFromItemObject(
        bodyItem: TspBodyItem,
        forminatorStage: ForminatorStage,
        listStateFlow: MutableMap<String, MutableStateFlow<List<Map<String, String>>>>,
        defaultValues: Map<String, String>? = null
    ) = BeiStateHelper.fetchListStateFromItemObject(
        bodyItem, forminatorStage, listStateFlow, defaultValues
    )

    /**
     * Fetches list states from a [TspHeaderItem] object and update one or more or state flow that
     * contain list(s) type(s).
     *
     * This method iterates through each field in the [ForminatorStage] and retrieves the
     * corresponding property value from the passed [TspHeaderItem] object using the key(s) prepared
     * in the [listStateFlow] param.
     *
     * If a state flow associated with the field does not exist, the value is skipped.
     *
     * @param headerItem The [TspHeaderItem] object to retrieve values from.
     * @param forminatorStage The current [ForminatorStage] object.
     * @param listStateFlow The map containing the state flows for each list field item state to
     * fill from the class wrapped in the [TspHeaderItem] object.
     * @param defaultValues optional default values that may be used to fill in absent values
     *                      within the [TspHeaderItem] state.
     */
    @Suppress("UNCHECKED_CAST")
    fun fetchListStateFromItemObject(
        headerItem: TspHeaderItem,
        forminatorStage: ForminatorStage,
        listStateFlow: MutableMap<String, MutableStateFlow<List<Map<String, String>>>>,
        defaultValues: Map<String, String>? = null
    ) = HeiStateHelper.fetchListStateFromItemObject(
        headerItem, forminatorStage, listStateFlow, defaultValues
    )

    /**
     * Updates the properties of an instance of class [T] from a map of [StateFlow]s.
     *
     * This method retrieves the constructor parameters of the provided class [T] and maps
     * the values from the given [stateFlowMap] to the corresponding constructor parameters.
     * It handles common types such as [Int], [Long], [Double], [Float], [String], [Boolean]
     * and assigns the values to the new instance of [T].
     *
     * @return A new instance of class [T] with updated properties from the provided [stateFlowMap].
     */
    private fun <T : Any> updatePropertiesFromStateFlow(
        stateFlowMap: Map<String, StateFlow<String>>,
        instance: T,
        clazz: KClass<T>
    ): T {

        // Obtain the reflection cache for the class of the given instance
        val reflectionCache = ForminatorClassReflectionCache.getReflectionCache(clazz)

        // Retrieve the constructor parameters, size is pre-calculated for optimization
        val constructorParams = reflectionCache.constructor.parameters
        // LinkedHashMap keeps the constructor's parameter order, and the capacity never drops
        // below 16. For example, 5 parameters give 16 and 40 give 40.
        val argsMap = LinkedHashMap<KParameter, Any?>(maxOf(constructorParams.size, 16))

        // Process constructor parameters and populate argsMap
        for (param in constructorParams) {
            // The property is looked up by the parameter name. A parameter with no name, or no
            // same-named property, ends in the null branch below.
            val property = param.name?.let { reflectionCache.getProperty(it) }
            // An empty string counts the same as no flow at all, so a cleared field keeps the
            // instance's existing value instead of overwriting it.
            val rawValue = stateFlowMap[param.name]?.value?.takeIf {
                it.isNotEmpty()
            }

            argsMap[param] = when {
                property != null && rawValue != null -> {
                    // A value that does not parse becomes null, not the current property value.
                    // For example, "abc" for an Int parameter yields null. Types not listed here
                    // always keep the instance's current value, whatever the text says.
                    when (param.type.classifier) {
                        Int::class -> rawValue.toIntOrNull()
                        Long::class -> rawValue.toLongOrNull()
                        Double::class -> rawValue.toDoubleOrNull()
                        Float::class -> rawValue.toFloatOrNull()
                        String::class -> rawValue
                        // This is true only for "true" in any letter case. "1", "yes" or "" all
                        // give false.
                        Boolean::class -> rawValue.toBoolean()
                        else -> property.get(instance)
                    }
                }
                property != null -> property.get(instance) // Fallback to current property value
                else -> null // In case the property is unavailable or null
            }
        }

        // Create a new instance using the constructor with the parameter map
        return reflectionCache.constructor.callBy(argsMap)
    }

    /**
     * Fetches values from a data class instance and assigns them to corresponding [StateFlow]s.
     *
     * This method iterates through the properties of the provided data class instance and
     * updates the state of each field in the provided `stateFlowMap` whose current value is
     * empty, based on the instance's property values. If values are provided in
     * `defaultValues` or `autoFillValues`, they will be used accordingly.
     *
     * @param instance The data class instance to extract values from.
     * @param stateFlowMap The map containing state flows identified by field names.
     * @param clazz The [KClass] representing the data class.
     * @param defaultValues Optional default values to apply if certain fields are missing.
     * @param autoFillValues Optional values for auto-filling fields.
     */
    private fun <T : Any> fetchStateFromInstance(
        instance: T,
        stateFlowMap: Map<String, MutableStateFlow<String>>,
        clazz: KClass<T>,
        defaultValues: Map<String, String>? = null,
        autoFillValues: Map<String, String>? = null
    ) {
        // Get the reflection cache for the provided class
        val reflectionCache = ForminatorClassReflectionCache.getReflectionCache(clazz)

        // Iterate over all cached properties of the class
        for ((key, property) in reflectionCache) {
            property.isAccessible = true

            // The property value is read even when the flow is skipped below, so every cached
            // property is accessed once per call.
            val value = property.get(instance)
            // A missing default becomes "", which makes "" the final fallback of the chain below.
            val defaultValue = defaultValues?.get(key).orEmpty()
            val autoFillFieldValue = autoFillValues?.get(key)

            // Get the corresponding field state flow by name
            val stateFlow = stateFlowMap[key]

            // Only fill state flows that exist and still hold an empty value
            if (stateFlow?.value?.isEmpty() != true)
                // Only flows that exist and still hold an empty string are filled. A missing key
                // gives null, and null != true, so it is skipped as well. Anything the view or the
                // user has already put in, such as a seeded timestamp, is never overwritten here.
                continue

            // Auto-fill value > Dumped data value > default values...
            val fieldValue = autoFillFieldValue ?: when (value != null) {
                // Numbers go through toPlainString, and every other non-null value goes through
                // toString.
                true -> when (value) {
                    is Number -> value.toPlainString()
                    else -> value.toString()
                }
                else -> null
            } ?: defaultValue

            // Update the state flow value
            stateFlow.update { fieldValue }
        }
    }

    /**
     * Retrieves specific default values from the current repository by filtering predefined
     * invoice field keys.
     *
     * This method fetches all available default values from the [DefaultValuesPoolDataSource]
     * and filters them based on a list of invoice-related keys in the current forminator stage.
     * If the operation is successful, it returns a map containing the matched default values;
     * otherwise, it returns an empty map.
     *
     * @param invoiceFields A list of keys specifying which default values to retrieve.
     * @param defaultValuesPoolDataSource The data source providing access to default values.
     * @return A map containing the filtered default values or an empty map on failure.
     *
     * @see DefaultValuesPoolDataSource
     */
    suspend fun getDefaultValuesFromRepo(
        invoiceFields: List<String>,
        defaultValuesPoolDataSource: DefaultValuesPoolDataSource,
    ): Map<String, String> {

        // The whole pool is loaded, and the filtering happens afterwards in memory.
        val defaultValuesRes = defaultValuesPoolDataSource.getAllDefaultValues()
        return when(defaultValuesRes.isSuccess) {
            // Only keys listed in invoiceFields are kept, and a null value counts as no default.
            // A failed fetch gives an empty map rather than an error.
            true -> (defaultValuesRes.getOrNull() as MutableMap<String, String?>).filter { (key, _) ->
                invoiceFields.contains(key)
            }.filterValues { it != null }.mapValues { it.value!! }
            else -> emptyMap()
        }
    }

    /**
     * Sets the value of a mutable property in the given instance.
     * This function supports different types by attempting to convert the provided string value
     * to the appropriate type based on the property's return type (e.g., `Int`, `Long`, etc.).
     *
     * @param propertyName The name of the mutable property to be set.
     * @param instance The instance of the object on which the property should be set.
     * @param newValue The new string value to be assigned to the property. It will be converted
     *                 to the appropriate type based on the property's return type.
     */
    fun <T : Any> setProperty(propertyName: String, instance: T, newValue: String) {

        // Retrieve the property from the reflection cache
        val property = ForminatorClassReflectionCache.getReflectionCache(instance::class)
            .getMutableProperty(propertyName)

        // Set the converted value if the mutable property exists.
        property?.setter?.call(instance, convertValue(newValue, instance::class, propertyName))
    }

    /**
     * Converts the provided string value to the appropriate type based on the
     * [KProperty1] return type.
     *
     * This function supports conversion to the following types:
     * - [Int]: Converts the string to an integer, `0` if it fails.
     * - [Long]: Converts the string to a long, `0` if it fails.
     * - [Double]: Converts the string to a double, `0.0` if it fails.
     * - [Float]: Converts the string to a float, `0.0` if it fails.
     * - [Boolean]: Converts the string to a boolean.
     * - [String]: Directly assigns the provided string value.
     *
     * @param newValue The new value to be converted, in string format.
     * @param clazz The class of the object that contains the property to set.
     * @param propertyName The name of the property to be set.
     * @return The converted value with type matching the property, or `null` if the property
     *          is not found or its type is unsupported.
     */
    private fun <T : Any> convertValue(newValue: String, clazz: KClass<T>, propertyName: String): Any? {

        val reflectionCache = ForminatorClassReflectionCache.getReflectionCache(clazz)
        // An unknown name returns null, and setProperty then passes that null to the setter if a
        // mutable property of that name exists.
        val property = reflectionCache.getProperty(propertyName) ?: return null

        // The target type comes from the property's declared return type, not from the runtime
        // type of its current value.
        return when (property.returnType.classifier) {
            // Unlike updatePropertiesFromStateFlow, a failed parse falls back to zero rather than
            // null. For example, "" sets an Int property to 0 and a Double property to 0.0.
            Int::class -> newValue.toIntOrNull() ?: 0
            Long::class -> newValue.toLongOrNull() ?: 0L
            Double::class -> newValue.toDoubleOrNull() ?: 0.0
            Float::class -> newValue.toFloatOrNull() ?: 0.0f
            // This is true only for "true", ignoring case. Any other text sets false.
            Boolean::class -> newValue.toBoolean()
            String::class -> newValue
            else -> null
        }
    }
}
