/*
 * Data binding for the six-field code entry layout. Its only binding work is to attach each
 * digit's InverseBindingListener field to that digit's view as a text watcher, on a full rebind.
 * invalidateAll marks the full rebind under the object's lock and requests a rebind.
 * executeBindings later takes and clears the flags under the same lock and does the work, and
 * hasPendingBindings reports flags not yet taken. The listener fields must be set before that
 * rebind runs, because it reads them then.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;

import com.ixroro.gslwidget.code.CodeEditText;

/**
 * Binding of code_view: six digit fields, an error text and a progress bar. The base names the
 * digits input1 to input6 in the order fifth, first, fourth, second, sixth, third.
 */
public final class CodeViewBinding extends EditorBindingBase {

    /**
     * A bit set of pending work, guarded by this object's lock; it is public, so any outside write
     * must take the same lock.
     */
    public long dirtyFlags;
    /**
     * Each listener field is read at the next full rebind, so a listener set later takes effect
     * only after another invalidateAll.
     */
    public InverseBindingListener fifthDigitChanged;
    public InverseBindingListener firstDigitChanged;
    public InverseBindingListener fourthDigitChanged;
    public InverseBindingListener secondDigitChanged;
    public InverseBindingListener sixthDigitChanged;
    public InverseBindingListener thirdDigitChanged;

    /**
     * The views pass straight through, in the same order, to the base constructor, which assigns
     * them to input1 to input6.
     */
    public CodeViewBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, TextView errorText,
            CodeEditText fifthDigit, CodeEditText firstDigit, CodeEditText fourthDigit, ProgressBar progressBar,
            CodeEditText secondDigit, CodeEditText sixthDigit, CodeEditText thirdDigit) {
        super(dataBindingComponent, view, errorText, fifthDigit, firstDigit, fourthDigit, progressBar, secondDigit,
                sixthDigit, thirdDigit);
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            // Taking and clearing the flags together under the lock means a mark made while
            // binding runs stays for the next pass instead of being lost.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // A full rebind attaches the change listeners to the digit fields.
        if ((dirty & 8L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.input1, null, null, null, this.fifthDigitChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.input2, null, null, null, this.firstDigitChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.input3, null, null, null, this.fourthDigitChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.input4, null, null, null, this.secondDigitChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.input5, null, null, null, this.sixthDigitChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.input6, null, null, null, this.thirdDigitChanged);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll until executeBindings clears the flags.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bits 1 to 4 are the three observed fields; bit 8 is the full rebind.
            this.dirtyFlags = 8L;
        }
        // The rebind is requested outside the lock, once the flag is set for executeBindings to
        // read.
        requestRebind();
    }

    /**
     * Returning false reports that the change needs no rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered in the three slots, so nothing marks it dirty.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so a setVariable call never changes this binding.
        return false;
    }

    /**
     * Told when the fifth digit's text changes; no variable takes the text back.
     */
    public static final class ChangeListener1 implements InverseBindingListener {
        final CodeViewBinding binding;

        public ChangeListener1(CodeViewBinding binding) {
            this.binding = binding;
        }

        /**
         * Once this listener is placed in its field and attached at a rebind, it runs on each text
         * change of its digit and returns at once.
         */
        @Override
        public void onChange() {
        }
    }

    /** As ChangeListener1, for the first digit. */
    public static final class ChangeListener2 implements InverseBindingListener {
        final CodeViewBinding binding;

        public ChangeListener2(CodeViewBinding binding) {
            this.binding = binding;
        }

        @Override
        public void onChange() {
        }
    }

    /** As ChangeListener1, for the fourth digit. */
    public static final class ChangeListener3 implements InverseBindingListener {
        final CodeViewBinding binding;

        public ChangeListener3(CodeViewBinding binding) {
            this.binding = binding;
        }

        @Override
        public void onChange() {
        }
    }

    /** As ChangeListener1, for the second digit. */
    public static final class ChangeListener4 implements InverseBindingListener {
        final CodeViewBinding binding;

        public ChangeListener4(CodeViewBinding binding) {
            this.binding = binding;
        }

        @Override
        public void onChange() {
        }
    }

    /** As ChangeListener1, for the sixth digit. */
    public static final class ChangeListener5 implements InverseBindingListener {
        final CodeViewBinding binding;

        public ChangeListener5(CodeViewBinding binding) {
            this.binding = binding;
        }

        @Override
        public void onChange() {
        }
    }

    /** As ChangeListener1, for the third digit. */
    public static final class ChangeListener6 implements InverseBindingListener {
        final CodeViewBinding binding;

        public ChangeListener6(CodeViewBinding binding) {
            this.binding = binding;
        }

        @Override
        public void onChange() {
        }
    }
}
