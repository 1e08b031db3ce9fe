/*
 * Holds a progress value for a constraint helper and, each time it is set, looks up the views the
 * helper references in its parent ConstraintLayout, caching them in resolvedViews; when the helper
 * references no ids, it walks every child of the parent instead, passing over other ProgressHelper
 * instances. The two flags useOnShow and useOnHide are filled from the MotionHelper onShow and
 * onHide attributes in init. The class also implements MotionLayout's transition listener
 * callbacks.
 */
package app.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

public class ProgressHelper extends ConstraintHelper implements MotionLayout.TransitionListener {

    /**
     * Cache of the referenced views, indexed like mIds; it stays null until setProgress first runs
     * with a positive mCount.
     */
    public View [] resolvedViews ;
    public boolean useOnShow = false;

    public boolean useOnHide = false;

    public float progress = 0.0f;

    public void setProgress(float progress) {
        this.progress = progress;

        // mCount is ConstraintHelper's count of referenced ids; a positive count resolves those
        // ids, and zero falls back to the parent's children.
        if (mCount > 0 ) {
            // This branch requires the parent to be a ConstraintLayout; any other parent makes the
            // cast throw ClassCastException.
            ConstraintLayout cl = (ConstraintLayout) getParent();
            // The array is reallocated only when the count changed: 3 cached views and an mCount
            // of 4 give a new array of 4, while an equal count reuses the array and overwrites
            // each entry.
            if (this.resolvedViews == null || this.resolvedViews.length != this.mCount) {
                this.resolvedViews = new View[mCount];
            }

            for (int i = 0; i < this.mCount; i++) {
                int id = mIds[i];
                // getViewById returns null for an id that is not in this layout, so entries can be
                // null.
                this.resolvedViews[i]= cl.getViewById(id);
            }

            // the referenced views are visited but left unchanged
            for (int j = 0; j < this.mCount;j++) {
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
    public void onTransitionStarted(MotionLayout motionHelper, int startId, int endId) {
    }

    @Override
    public void onTransitionChange(MotionLayout motionHelper, int currentId, int nextId, float progress) {
    }

    @Override
    public void onTransitionCompleted(MotionLayout motionHelper, int currentId) {
    }

    @Override
    public void onTransitionTrigger(MotionLayout motionHelper, int triggerId, boolean positive, float progress) {
    }


    @Override
    protected void init(AttributeSet attrs) {
        super.init(attrs);
        // When attrs is null the flags keep their field defaults of false.
        if (attrs != null) {
            // Reads two boolean attributes; onShow and onHide map to useOnShow and useOnHide,
            // and the current field values are used as defaults.
            TypedArray a = getContext().obtainStyledAttributes(attrs, androidx.constraintlayout.widget.R.styleable.MotionHelper);
            // The loop visits only the attributes set in XML, so any attribute left unset keeps
            // its current value.
            final int N = a.getIndexCount();
            for (int i = 0; i < N; i++) {
                int attr = a.getIndex(i);
                if (attr == androidx.constraintlayout.widget.R.styleable.MotionHelper_onShow) {
                    useOnShow = a.getBoolean(attr, useOnShow);
                } else
                if (attr == androidx.constraintlayout.widget.R.styleable.MotionHelper_onHide) {
                    useOnHide = a.getBoolean(attr, useOnHide);
                }
            }
            // The TypedArray goes back to the framework here and must not be read afterwards.
            a.recycle();

        }
    }

    protected ProgressHelper(Context context) {
        super(context);
    }
}
