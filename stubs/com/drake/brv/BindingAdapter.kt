// Stand-in for com.drake.brv (BRV, served only from jitpack): a RecyclerView adapter that inflates the layout
// registered for each model's type, binds it (a data-binding layout gets the model as variable `m`), and runs the
// click, check and toggle callbacks that the screens set.
package com.drake.brv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import com.drake.brv.listener.DefaultItemDifferCallback
import com.drake.brv.listener.ItemDifferCallback

/**
 * A RecyclerView adapter over headers, then models, then footers. getItemViewType turns each model
 * into a layout id through the types added with addType, and onCreateViewHolder inflates that id.
 * Each holder then binds its model. Unlike BRV, the animation arguments of the header, footer and
 * model calls change nothing here.
 */
open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    var rv: RecyclerView? = null
        private set

    /** The data-binding variable id that each item's model is set to (BRV.modelId unless set here). */
    var modelId: Int = BRV.modelId

    /** The layout of each model type: classes (typePool, minified j) and interfaces (interfacePool, minified k). */
    val j = LinkedHashMap<KType, Any.(Int) -> Int>()
    val k = LinkedHashMap<KType, Any.(Int) -> Int>()
    val typePool get() = j
    val interfacePool get() = k

    private var onCreate: (BindingViewHolder.(viewType: Int) -> Unit)? = null

    /** onBind's block (minified) */
    var e: (BindingViewHolder.() -> Unit)? = null
    private var onChecked: ((position: Int, checked: Boolean, allChecked: Boolean) -> Unit)? = null
    private var onToggle: ((position: Int, toggleMode: Boolean, end: Boolean) -> Unit)? = null

    /** onToggle's block (minified) */
    val h get() = onToggle
    private val clickListeners = HashMap<Int, Pair<BindingViewHolder.(Int) -> Unit, Boolean>>()
    private val longClickListeners = HashMap<Int, BindingViewHolder.(Int) -> Unit>()

    /** Milliseconds within which a second fast click is ignored. */
    var clickThrottle: Long = 500

    var itemDifferCallback: ItemDifferCallback = DefaultItemDifferCallback

    /** itemTouchHelper (minified n) */
    var n: ItemTouchHelper? = null
        set(value) {
            field?.attachToRecyclerView(null)
            field = value
            value?.attachToRecyclerView(rv)
        }

    var itemTouchHelper: ItemTouchHelper?
        get() = n
        set(value) {
            n = value
        }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        rv = recyclerView
        n?.attachToRecyclerView(recyclerView)
    }

    // ---- types

    inline fun <reified M> addType(layout: Int) {
        addType(typeOf<M>()) { layout }
    }

    @Suppress("UNCHECKED_CAST")
    inline fun <reified M> addType(noinline block: M.(position: Int) -> Int) {
        addType(typeOf<M>(), block as Any.(Int) -> Int)
    }

    fun addType(type: KType, block: Any.(Int) -> Int) {
        if (classOf(type).isInterface) k[type] = block else j[type] = block
    }

    private fun classOf(type: KType): Class<*> = (type.classifier as? KClass<*>)?.java ?: Any::class.java

    private fun layoutOf(model: Any, position: Int): Int {
        for ((type, block) in j) if (classOf(type) == model.javaClass) return block(model, position)
        for ((type, block) in k) if (classOf(type).isInstance(model)) return block(model, position)
        for ((type, block) in j) if (classOf(type).isInstance(model)) return block(model, position)
        throw NoSuchElementException("No layout added for ${model.javaClass.name} (addType)")
    }

    // ---- callbacks

    fun onCreate(block: BindingViewHolder.(viewType: Int) -> Unit) {
        onCreate = block
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        e = block
    }

    fun q(block: BindingViewHolder.() -> Unit) = onBind(block)

    fun onClick(vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        for (viewId in id) clickListeners[viewId] = block to false
    }

    fun onFastClick(vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        for (viewId in id) clickListeners[viewId] = block to true
    }

    fun Int.onClick(block: BindingViewHolder.(viewId: Int) -> Unit) = onClick(this, block = block)

    fun Int.onFastClick(block: BindingViewHolder.(viewId: Int) -> Unit) = onFastClick(this, block = block)

    fun r(vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) = onClick(*id, block = block)

    fun s(vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) = onFastClick(*id, block = block)

    fun onLongClick(vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        for (viewId in id) longClickListeners[viewId] = block
    }

    fun onChecked(block: (position: Int, checked: Boolean, allChecked: Boolean) -> Unit) {
        onChecked = block
    }

    fun onToggle(block: (position: Int, toggleMode: Boolean, end: Boolean) -> Unit) {
        onToggle = block
    }

    // ---- models, headers and footers

    var headers: MutableList<Any?> = ArrayList()
        set(value) {
            field = value.toMutableList()
            notifyDataSetChanged()
        }

    var footers: MutableList<Any?> = ArrayList()
        set(value) {
            field = value.toMutableList()
            notifyDataSetChanged()
        }

    val headerCount: Int get() = headers.size
    val footerCount: Int get() = footers.size

    /** The list models, without headers and footers; setting it clears the checked items. */
    private var list: ArrayList<Any?>? = null

    var models: List<Any?>?
        get() = list
        set(value) {
            list = when (value) {
                null -> null
                is ArrayList -> value
                else -> ArrayList(value)
            }
            checkedPosition.clear()
            notifyDataSetChanged()
        }

    val mutable: ArrayList<Any?>
        get() {
            if (models == null) models = ArrayList()
            return list!!
        }

    val modelCount: Int get() = models?.size ?: 0

    /** models (minified) */
    val v: List<Any?>? get() = models

    /** set models (minified) */
    fun w(models: List<Any?>?) {
        this.models = models
    }

    /** modelCount (minified) */
    fun m(): Int = modelCount

    /**
     * The whole list always refreshes here. BRV, when animation is true, notifies only the
     * inserted row.
     */
    fun addHeader(model: Any?, index: Int = -1, animation: Boolean = false) {
        if (index < 0 || index > headers.size) headers.add(model) else headers.add(index, model)
        notifyDataSetChanged()
    }

    fun addFooter(model: Any?, index: Int = -1, animation: Boolean = false) {
        if (index < 0 || index > footers.size) footers.add(model) else footers.add(index, model)
        notifyDataSetChanged()
    }

    fun removeFooter(model: Any?, animation: Boolean = false) {
        if (footers.remove(model)) notifyDataSetChanged()
    }

    fun clearHeader(animation: Boolean = false) {
        headers.clear()
        notifyDataSetChanged()
    }

    fun clearFooter(animation: Boolean = false) {
        footers.clear()
        notifyDataSetChanged()
    }

    fun addModels(models: List<Any?>?, animation: Boolean = true, index: Int = -1) {
        if (models.isNullOrEmpty()) return
        val list = mutable
        val at = if (index < 0 || index > list.size) list.size else index
        list.addAll(at, models)
        // This stub always notifies just the inserted range and ignores animation. BRV refreshes
        // the whole list when animation is false.
        notifyItemRangeInserted(headerCount + at, models.size)
    }

    /** addHeader (minified) */
    fun c(model: Any?) = addHeader(model)

    /** clearHeader (minified) */
    fun h(animation: Boolean) = clearHeader(animation)

    /** headerCount (minified) */
    fun k(): Int = headerCount

    /** getModel (minified) */
    fun <M> l(position: Int): M = getModel(position)

    /** the whole list changed (minified) */
    fun u() = notifyDataSetChanged()

    companion object {
        /** addHeader with its defaults, as compiled callers call it */
        @JvmStatic fun c(adapter: BindingAdapter, model: Any?) = adapter.addHeader(model)
    }

    fun isHeader(position: Int): Boolean = position < headerCount

    fun isFooter(position: Int): Boolean = position >= headerCount + modelCount

    @Suppress("UNCHECKED_CAST")
    fun <M> getModel(position: Int): M = getModelOrNull<M>(position) as M

    @Suppress("UNCHECKED_CAST")
    fun <M> getModelOrNull(position: Int): M? = when {
        position < 0 -> null
        isHeader(position) -> headers[position] as M?
        isFooter(position) -> footers.getOrNull(position - headerCount - modelCount) as M?
        else -> models?.getOrNull(position - headerCount) as M?
    }

    override fun getItemCount(): Int = headerCount + modelCount + footerCount

    override fun getItemViewType(position: Int): Int {
        val model = getModelOrNull<Any>(position) ?: throw NullPointerException("no model at $position")
        return layoutOf(model, position)
    }

    // ---- view holders

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return BindingViewHolder(view).also { onCreate?.invoke(it, viewType) }
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.bind(getModel(position))
    }

    // ---- checking

    /** The positions checked now, in the order they were checked. */
    val checkedPosition = ArrayList<Int>()

    var singleMode = false

    val checkedCount: Int get() = checkedPosition.size

    fun isCheckedAll(): Boolean = checkedCount == modelCount

    fun setChecked(position: Int, checked: Boolean) {
        if (checkedPosition.contains(position) == checked) return
        if (checked && singleMode) {
            for (old in ArrayList(checkedPosition)) setChecked(old, false)
        }
        if (checked) checkedPosition.add(position) else checkedPosition.remove(position)
        onChecked?.invoke(position, checked, isCheckedAll())
    }

    fun checkedSwitch(position: Int) {
        setChecked(position, !checkedPosition.contains(position))
    }

    fun checkedAll(checked: Boolean = true) {
        for (position in headerCount until headerCount + modelCount) setChecked(position, checked)
    }

    /** checkedAll (minified) */
    fun e(checked: Boolean) = checkedAll(checked)

    /** checks the item at position (minified) */
    fun f(position: Int) = setChecked(position, true)

    /** setChecked (minified) */
    fun v(position: Int, checked: Boolean) = setChecked(position, checked)

    @Suppress("UNCHECKED_CAST")
    fun <M> getCheckedModels(): List<M> = checkedPosition.map { getModel<M>(it) }

    // ---- toggle mode

    /** toggleMode's value (minified): setting it calls no toggle callback. */
    var x = false

    var toggleMode: Boolean
        get() = x
        set(value) {
            if (x == value) return
            x = value
            val count = itemCount
            for (position in 0 until count) onToggle?.invoke(position, value, position == count - 1)
        }

    fun toggle() {
        toggleMode = !toggleMode
    }

    // ---- diffing

    fun setDifferModels(newModels: List<Any?>?, detectMoves: Boolean = true, commitCallback: Runnable? = null) {
        val old = models ?: emptyList()
        val new = newModels ?: emptyList()
        val differ = itemDifferCallback
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = new.size
            override fun areItemsTheSame(o: Int, n: Int): Boolean {
                val a = old[o]; val b = new[n]
                return if (a == null || b == null) a === b else differ.areItemsTheSame(a, b)
            }
            override fun areContentsTheSame(o: Int, n: Int): Boolean {
                val a = old[o]; val b = new[n]
                return if (a == null || b == null) a === b else differ.areContentsTheSame(a, b)
            }
        }, detectMoves)
        if (newModels == null) {
            models = null
        } else {
            // the list is set without a full refresh: the diff tells the RecyclerView what changed
            list = ArrayList(newModels)
            result.dispatchUpdatesTo(object : androidx.recyclerview.widget.ListUpdateCallback {
                override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position + headerCount, count)
                override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position + headerCount, count)
                override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition + headerCount, toPosition + headerCount)
                // The diff callback above does not override getChangePayload, so
                // itemDifferCallback.getChangePayload is never asked and each change arrives with
                // a null payload. BRV passes that payload on to the RecyclerView.
                override fun onChanged(position: Int, count: Int, payload: Any?) = notifyItemRangeChanged(position + headerCount, count, payload)
            })
        }
        commitCallback?.run()
    }

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val context: Context = itemView.context
        val adapter: BindingAdapter = this@BindingAdapter

        /** The item's binding, made on first use (minified d). */
        var d: ViewBinding? = null

        @PublishedApi
        internal var _data: Any? = null

        init {
            val tag = itemView.tag
            if (tag is String && tag.startsWith("layout/")) {
                d = DataBindingUtil.bind<ViewDataBinding>(itemView)
            }
            for ((id, listener) in clickListeners) {
                val view = if (id == itemView.id) itemView else itemView.findViewById<View>(id) ?: continue
                var last = 0L
                view.setOnClickListener {
                    // Here only clicks set by onFastClick are throttled, while onClick clicks run
                    // every time. BRV does the reverse: it throttles onClick by clickThrottle and
                    // leaves onFastClick unthrottled.
                    if (listener.second) {
                        val now = System.currentTimeMillis()
                        if (now - last < clickThrottle) return@setOnClickListener
                        last = now
                    }
                    listener.first(this, id)
                }
            }
            for ((id, listener) in longClickListeners) {
                val view = if (id == itemView.id) itemView else itemView.findViewById<View>(id) ?: continue
                view.setOnLongClickListener {
                    listener(this, id)
                    true
                }
            }
        }

        /** The model's position among the models (headers not counted). */
        val modelPosition: Int get() = layoutPosition - headerCount

        internal fun bind(model: Any?) {
            // Unlike BRV, bind never gives an ItemPosition model its position. An ItemPosition
            // model is bound like any other model.
            _data = model
            // onBind first, as BRV does: the variables a screen sets there are bound with the model in the one
            // pass below (z is the generated bindings' setVariable under its minified name)
            e?.invoke(this)
            (d as? ViewDataBinding)?.let {
                it.z(modelId, model)
                // A row bound again draws all it shows: onBind may set a variable as the binding's field (Kotlin writes a
                // @Bindable field that has no getter directly), which marks nothing to draw
                it.n()
                it.executePendingBindings()
            }
        }

        /** modelPosition (minified) */
        fun c(): Int = modelPosition

        /** getModel (minified) */
        @Suppress("UNCHECKED_CAST")
        fun <M> d(): M = _data as M

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = _data as M

        @Suppress("UNCHECKED_CAST")
        fun <M> getModelOrNull(): M? = _data as? M

        @Suppress("UNCHECKED_CAST")
        inline fun <reified B : ViewBinding> getBinding(): B {
            d?.let { if (it is B) return it }
            val binding = B::class.java.getMethod("bind", View::class.java).invoke(null, itemView) as B
            d = binding
            return binding
        }

        inline fun <reified B : ViewBinding> getBindingOrNull(): B? =
            try { getBinding<B>() } catch (e: Exception) { null as B? }

        fun <V : View> findView(id: Int): V = itemView.findViewById<V>(id) as V
    }
}
