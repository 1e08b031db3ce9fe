package app.progress;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ProgressHelper extends androidx.constraintlayout.widget.a_2 implements d_2.c_2 {

    public View [] resolvedViews ;
    public boolean flagPrimary = false;

    public boolean flagSecondary = false;

    public float progress = 0.0f;

    /**
     * Stores the progress and resolves the referenced views, reusing the array while its length
     * still matches the reference count.
     */
    public void setProgress(float progress) {
        this.progress = progress;

        // With no referenced ids, the parent's direct children are walked instead, skipping other
        // ProgressHelper instances.
        if (i > 0 ) {
            ConstraintLayout cl = (ConstraintLayout) getParent();
            if (this.n == null || this.n.length != this.i) {
                this.n = new View[i];
            }

            for (int i = 0; i < this.i; i++) {
                int id = h[i];
                this.n[i]= cl.d(id);
            }
            resolvedViews = this.n;

            // the referenced views are visited but left unchanged
            for (int j = 0; j < this.i;j++) {
                View view = resolvedViews[j];

            }

        } else {
            ViewGroup cl = (ViewGroup) getParent();
            int childCount = cl.getChildCount();
            for (int j = 0; j < childCount;j++) {
                View view = cl.getChildAt(j);
                if (view instanceof ProgressHelper) // skip
                    continue;

            }
        }



    }

    public float getProgress() {
        return progress;
    }

    @Override
    public void a(d_2 motionHelper, int startId, int endId) {
    }

    @Override
    public void b(d_2 motionHelper, int currentId, int nextId, float progress) {
    }


    @Override
    public void i(AttributeSet attrs) {
        super.i(attrs);
        if (attrs != null) {
            // Reads two boolean attributes; indexes 1 and 0 map to flagPrimary and flagSecondary,
            // and the current field values are used as defaults.
            TypedArray a = getContext().obtainStyledAttributes(attrs, l4.e_2.q);
            final int N = a.getIndexCount();
            for (int i = 0; i < N; i++) {
                int attr = a.getIndex(i);
                if (attr == 1) {
                    flagPrimary = a.getBoolean(attr, flagPrimary);
                } else
                if (attr == 0) {
                    flagSecondary = a.getBoolean(attr, flagSecondary);
                }
            }
            // TypedArray must be recycled after use.
            a.recycle();

        }
    }

    protected ProgressHelper() {
        super(null);
    }
}
