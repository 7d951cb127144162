// Stand-in for androidx.databinding (runtime not served on Maven Central): the base of the generated bindings.
// It finds the views of a bound layout (root tag "layout/<name>_0", tags "binding_N", ids), watches the
// observables a binding registers, and runs the binding's pending work on the main thread. The bindings call
// and override it under the library's minified names (p, b, j, t, v, B, s and e, l, n, q, z) or its real
// ones; the minified ones are what this class runs, and their defaults hand on to the real names.
package androidx.databinding;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.library.R;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding extends BaseObservable implements ViewBinding {
    private static final String BINDING_TAG = "binding_";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The platform's SDK level, under the library's name and its minified one (n). */
    public static final int SDK_INT = Build.VERSION.SDK_INT;
    public static final int n = SDK_INT;

    protected final DataBindingComponent mBindingComponent;
    /** Set by a binding while it registers a LiveData. */
    protected boolean mInLiveDataRegisterObserver;
    private final View root;
    /** The root view under its minified name, as a binding reads an included layout's root. */
    public final View d;
    private final Registration[] registrations;
    /**
     * This runs even while the root view is detached; the library's rebind runnable instead waits
     * until the root is attached to a window before it executes anything.
     */
    private final Runnable rebind = this::executePendingBindings;
    private boolean pendingRebind;
    private boolean executing;
    private ViewDataBinding containingBinding;
    private LifecycleOwner lifecycleOwner;
    /** Runs the work asked for while the owner was below STARTED (requestRebind drops it then) once it starts. */
    private final LifecycleEventObserver onStart = (owner, event) -> {
        if (event == Lifecycle.Event.ON_START) {
            executePendingBindings();
        }
    };

    /**
     * No thread check here, whereas the library's constructor throws IllegalStateException when
     * the calling thread has no Looper.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.mBindingComponent = (DataBindingComponent) bindingComponent;
        this.root = root;
        this.d = root;
        this.registrations = new Registration[localFieldCount];
    }

    protected ViewDataBinding(View root, int localFieldCount, Object bindingComponent) {
        this(bindingComponent, root, localFieldCount);
    }

    // ---- what a binding overrides, under either name

    protected void executeBindings() {
    }

    /**
     * Returns false by default where the library declares it abstract, so a binding that overrides
     * neither this nor l() never reaches e() through executePendingBindings.
     */
    public boolean hasPendingBindings() {
        return false;
    }

    public void invalidateAll() {
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return onFieldChange(localFieldId, object, fieldId);
    }

    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    /** executeBindings */
    public void e() {
        executeBindings();
    }

    /** hasPendingBindings */
    public boolean l() {
        return hasPendingBindings();
    }

    /** invalidateAll */
    public void n() {
        invalidateAll();
    }

    /** onFieldChange */
    public boolean q(int localFieldId, int fieldId, Object object) {
        return onFieldChange(localFieldId, fieldId, object);
    }

    /** setVariable */
    public boolean z(int variableId, Object value) {
        return setVariable(variableId, value);
    }

    // ---- the binding's life

    @Override
    public View getRoot() {
        return root;
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(onStart);
        }
        lifecycleOwner = owner;
        if (owner != null) {
            owner.getLifecycle().addObserver(onStart);
        }
        for (Registration registration : registrations) {
            if (registration != null) {
                registration.ownerChanged();
            }
        }
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /** Runs the binding's pending work now; an included binding runs with the one that contains it. */
    public void executePendingBindings() {
        if (containingBinding != null) {
            containingBinding.executePendingBindings();
            return;
        }
        executeBindingsInternal();
    }

    /** executePendingBindings under the minified name a screen calls (D). */
    public void D() {
        executePendingBindings();
    }

    private void executeBindingsInternal() {
        synchronized (this) {
            pendingRebind = false;
        }
        if (executing) {
            requestRebind();
            return;
        }
        if (!l()) {
            return;
        }
        // No OnRebindCallback is told before or after the run, unlike the library, where such a
        // callback can halt the run before executeBindings.
        executing = true;
        try {
            e();
        } finally {
            executing = false;
        }
    }

    /** Asks for the pending work to run on the main thread soon. */
    protected void requestRebind() {
        if (containingBinding != null) {
            containingBinding.requestRebind();
            return;
        }
        if (lifecycleOwner != null && !lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        // Posts to a main-looper Handler, while the library posts a Choreographer frame callback
        // on API 16 and up, so there the work waits for the next frame.
        MAIN.post(rebind);
    }

    /** requestRebind */
    public void s() {
        requestRebind();
    }

    /** Marks the root view as this binding's, so that binding it again finds this binding. */
    protected void setRootTag(View view) {
        view.setTag(R.id.dataBinding, this);
    }

    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.containingBinding = this;
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        if (other != null) {
            other.executeBindingsInternal();
        }
    }

    public void unbind() {
        for (Registration registration : registrations) {
            if (registration != null) {
                registration.unregister();
            }
        }
    }

    // ---- observables the binding reads

    /** Watches an Observable (or, for the minified B, a LiveData too) as local field localFieldId. */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        return register(localFieldId, observable);
    }

    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) {
        return register(localFieldId, liveData);
    }

    /** updateRegistration */
    protected boolean B(int localFieldId, Object observable) {
        return register(localFieldId, observable);
    }

    private boolean register(int localFieldId, Object target) {
        Registration old = registrations[localFieldId];
        if (old != null && old.target == target) {
            return false;
        }
        if (old != null) {
            old.unregister();
            registrations[localFieldId] = null;
        }
        if (target != null) {
            Registration registration = new Registration(localFieldId, target);
            registrations[localFieldId] = registration;
            registration.register();
        }
        // With both the old registration and the new target null this still returns true; the
        // library returns false then, because nothing was unregistered.
        return true;
    }

    /**
     * mInLiveDataRegisterObserver is never read here, whereas the library drops every field change
     * while that flag is set.
     */
    private void fieldChanged(int localFieldId, Object sender, int fieldId) {
        if (q(localFieldId, fieldId, sender)) {
            requestRebind();
        }
    }

    private final class Registration extends Observable.OnPropertyChangedCallback implements Observer<Object> {
        final int localFieldId;
        final Object target;
        private LifecycleOwner observingWith;

        Registration(int localFieldId, Object target) {
            this.localFieldId = localFieldId;
            this.target = target;
        }

        void register() {
            if (target instanceof Observable) {
                ((Observable) target).addOnPropertyChangedCallback(this);
            } else if (target instanceof LiveData) {
                ownerChanged();
            }
        }

        @SuppressWarnings("unchecked")
        void ownerChanged() {
            if (!(target instanceof LiveData)) {
                return;
            }
            LiveData<Object> liveData = (LiveData<Object>) target;
            if (observingWith != null) {
                liveData.removeObserver(this);
            }
            observingWith = lifecycleOwner;
            if (observingWith != null) {
                liveData.observe(observingWith, this);
            }
        }

        @SuppressWarnings("unchecked")
        void unregister() {
            if (target instanceof Observable) {
                ((Observable) target).removeOnPropertyChangedCallback(this);
            } else if (target instanceof LiveData) {
                ((LiveData<Object>) target).removeObserver(this);
                observingWith = null;
            }
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            fieldChanged(localFieldId, sender, propertyId);
        }

        @Override
        public void onChanged(Object value) {
            fieldChanged(localFieldId, target, 0);
        }
    }

    // ---- finding the views of a bound layout

    /** The layouts included at a binding index: where their bindings go and which layouts they are. */
    public static class IncludedLayouts {
        final String[][] layouts;
        final int[][] indexes;
        final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }

        /** setIncludes, with the arguments in the order the bindings pass them */
        public void a(int index, int[] indexes, int[] layoutIds, String[] layouts) {
            setIncludes(index, layouts, indexes, layoutIds);
        }
    }

    protected static Object[] mapBindings(DataBindingComponent component, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapView(component, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    /** mapBindings */
    protected static Object[] p(DataBindingComponent component, View root, int numBindings,
                                IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return mapBindings(component, root, numBindings, includes, viewsWithIds);
    }

    protected static Object[] mapBindings(DataBindingComponent component, View[] roots, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        for (View root : roots) {
            mapView(component, root, bindings, includes, viewsWithIds, true);
        }
        return bindings;
    }

    private static void mapView(DataBindingComponent component, View view, Object[] bindings,
                                IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) {
            return;
        }
        Object tagObject = view.getTag();
        String tag = tagObject instanceof String ? (String) tagObject : null;
        int index = -1;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            index = trailingNumber(tag, tag.lastIndexOf('_') + 1);
        } else if (tag != null && tag.startsWith(BINDING_TAG)) {
            index = trailingNumber(tag, BINDING_TAG.length());
        }
        if (index >= 0) {
            if (index < bindings.length && bindings[index] == null) {
                bindings[index] = view;
            }
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            int byId = viewsWithIds.get(view.getId(), -1);
            if (byId >= 0 && bindings[byId] == null) {
                bindings[byId] = view;
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        String[] included = includes != null && index >= 0 && index < includes.layouts.length ? includes.layouts[index] : null;
        int nextInclude = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int include = included == null ? -1 : includeOf(child, included, nextInclude);
            if (include >= 0) {
                nextInclude = include + 1;
                // Only this one child is bound; for an included merge layout the library gathers
                // the matching consecutive siblings and binds them together as a View[].
                bindings[includes.indexes[index][include]] =
                        DataBindingUtil.bind(component, child, includes.layoutIds[index][include]);
            } else {
                mapView(component, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    /** Which of the included layouts, from slot `from` on, a child is the root of ("layout/<name>_0"), or -1. */
    private static int includeOf(View child, String[] included, int from) {
        Object tag = child.getTag();
        if (!(tag instanceof String) || !((String) tag).startsWith("layout/") || !((String) tag).endsWith("_0")) {
            return -1;
        }
        String name = ((String) tag).substring("layout/".length(), ((String) tag).length() - 2);
        for (int i = from; i < included.length; i++) {
            if (name.equals(included[i])) {
                return i;
            }
        }
        return -1;
    }

    private static int trailingNumber(String tag, int from) {
        if (from <= 0 || from >= tag.length()) {
            return -1;
        }
        int value = 0;
        for (int i = from; i < tag.length(); i++) {
            char c = tag.charAt(i);
            if (c < '0' || c > '9') {
                return -1;
            }
            value = value * 10 + (c - '0');
        }
        return value;
    }

    // ---- helpers the bindings call

    static ViewDataBinding getBinding(View view) {
        Object binding = view == null ? null : view.getTag(R.id.dataBinding);
        return binding instanceof ViewDataBinding ? (ViewDataBinding) binding : null;
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                                 boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, (DataBindingComponent) bindingComponent);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View root, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, root, layoutId);
    }

    /** bind, with the arguments in the order the bindings pass them */
    protected static ViewDataBinding b(View root, int layoutId, Object bindingComponent) {
        return bind(bindingComponent, root, layoutId);
    }

    /** getColorFromResource */
    protected static int j(int resourceId, View view) {
        // Context.getColor exists only from API 23; the library falls back to Resources.getColor
        // on older levels, which this stub does not do.
        return view.getContext().getColor(resourceId);
    }

    protected static int getBuildSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean safeUnbox(Boolean value) {
        return value != null && value;
    }

    public static int safeUnbox(Integer value) {
        return value == null ? 0 : value;
    }

    public static long safeUnbox(Long value) {
        return value == null ? 0L : value;
    }

    public static float safeUnbox(Float value) {
        return value == null ? 0f : value;
    }

    public static double safeUnbox(Double value) {
        return value == null ? 0d : value;
    }

    /** safeUnbox(Integer) */
    public static int t(Integer value) {
        return safeUnbox(value);
    }

    /** safeUnbox(Boolean) */
    public static boolean v(Boolean value) {
        return safeUnbox(value);
    }
}
