/*
 * Adapts an ak adapter to the inherited ai methods by choosing a presenter for each item and
 * wrapping each presenter-made holder in an aa. a(int) gives each distinct presenter an index in
 * list f, and a(ViewGroup, int) reads that index back, so a(int) must see a presenter before its
 * holder is built. Observer g forwards changes from the current adapter. Wrapper b, focus callback
 * d and listener e join in at holder creation, binding and the other holder callbacks.
 */
package android.support.v17.leanback.widget;

import android.support.v7.widget.ai;
import android.support.v7.widget.bh;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class w extends ai {
    ab b;

    h d;

    private ArrayList f = new ArrayList();

    private an g = new x(this);

    private ak a;

    private av c;

    private y e;

    public w() {
        
    }

    public w(ak objectAdapter, av presenterSelector) {
        this.a(objectAdapter);
        this.c = presenterSelector;
    }

    @Override
    public int a(int position) {
        // Selector c, when set, is used instead of the adapter's d() to pick the presenter for the
        // item at position.
        at presenter = (this.c != null ? this.c : this.a.d()).a(
                this.a.a(position));
        // indexOf compares by equals: on an empty f the first presenter seen gets 0, a different
        // one gets 1, and the first again returns 0; e.a hears only of newly added ones.
        int index = this.f.indexOf(presenter);
        if (index < 0) {
            this.f.add(presenter);
            index = this.f.indexOf(presenter);
            if (this.e != null) {
                this.e.a(presenter, index);
            }
        }

        return index;
    }

    @Override
    public bh a(ViewGroup parent, int viewType) {
        at presenter = (at) this.f.get(viewType);
        View wrapperView;
        au holder;
        if (this.b != null) {
            wrapperView = this.b.a(parent);
            holder = presenter.b(parent);
            this.b.a(wrapperView, holder.i);
        } else {
            holder = presenter.b(parent);
            wrapperView = holder.i;
        }

        aa viewHolder = new aa(this, presenter, wrapperView, holder);
        if (this.e != null) {
            this.e.a(viewHolder);
        }

        View view = viewHolder.b.i;
        if (view != null) {
            // The view's earlier focus listener is kept in viewHolder.c.a before c replaces it.
            viewHolder.c.a = view.getOnFocusChangeListener();
            view.setOnFocusChangeListener(viewHolder.c);
        }

        if (this.d != null) {
            this.d.a(wrapperView);
        }

        return viewHolder;
    }

    public void a() {
        this.a((ak) null);
    }

    public void a(ab wrapper) {
        this.b = wrapper;
    }

    public void a(ak objectAdapter) {
        // g moves from the old adapter to the new one, so only the current adapter reports changes
        // here.
        if (this.a != null) {
            this.a.b(this.g);
        }

        this.a = objectAdapter;
        if (this.a != null) {
            this.a.a(this.g);
            if (d() != this.a.f()) {
                this.a(this.a.f());
            }
        }

    }

    void a(h callback) {
        this.d = callback;
    }

    public void a(y listener) {
        this.e = listener;
    }

    @Override
    public void a(bh viewHolder) {
        aa holder = (aa) viewHolder;
        holder.a.a(holder.b);
        holder.d = null;
        if (this.e != null) {
            this.e.e(holder);
        }

    }

    @Override
    public void a(bh viewHolder, int pos) {
        aa holder = (aa) viewHolder;
        holder.d = this.a.a(pos);
        holder.a.a(holder.b, holder.d);
        if (this.e != null) {
            this.e.d(holder);
        }

    }

    public void a(ArrayList items) {
        this.f = items;
    }

    @Override
    public long b(int position) {
        return this.a.b(position);
    }

    public ArrayList b() {
        return this.f;
    }

    @Override
    public void b(bh holder) {
        aa viewHolder = (aa) holder;
        if (this.e != null) {
            // Listener e runs before the presenter here, whereas c(bh) calls the presenter first.
            this.e.b(viewHolder);
        }

        viewHolder.a.b(viewHolder.b);
    }

    @Override
    public int c() {
        return this.a != null ? this.a.a() : 0;
    }

    @Override
    public void c(bh holder) {
        aa viewHolder = (aa) holder;
        viewHolder.a.c(viewHolder.b);
        if (this.e != null) {
            this.e.c(viewHolder);
        }

    }
}
