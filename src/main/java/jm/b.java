package jm;

import android.graphics.Path;
import android.graphics.PointF;

import com.tom_roush.pdfbox.contentstream.operator.state.e;

import java.io.IOException;

import lm.j;
import lm.k;

import mm.f_2;
import mm.g_2;
import mm.h_2;
import mm.i_2;
import mm.l;
import mm.m_2;
import mm.n_2;
import mm.o_2;
import mm.p_2;
import mm.q_2;
import mm.s_2;
import mm.t_2;
import mm.u_2;
import mm.v_2;
import mm.w_2;

import sm.d;

/**
 * Registers its whole operator set at construction. Subclasses implement the abstract callbacks
 * below, and each callback may throw IOException.
 */
public abstract class b extends c {

    private final d i;

    /**
     * i is stored without a null check. Registration runs inside this constructor, before any
     * subclass constructor body or field initializer, so nothing it triggers can rely on subclass
     * state.
     */
    protected b(d i) {
        this.i = i;

        // register the content stream operator processors
        a(new g_2());
        a(new p_2());
        a(new f_2());
        a(new n_2());
        a(new mm.b());
        a(new nm.a());
        a(new i_2());
        a(new com.tom_roush.pdfbox.contentstream.operator.state.a());
        a(new j());
        a(new lm.d());
        a(new com.tom_roush.pdfbox.contentstream.operator.state.g_2());
        a(new l());
        a(new nm.b());
        a(new q_2());
        a(new s_2());
        a(new o_2());
        a(new lm.l());
        a(new lm.f_2());
        a(new e());
        a(new h_2());
        a(new com.tom_roush.pdfbox.contentstream.operator.state.d());
        a(new com.tom_roush.pdfbox.contentstream.operator.state.h_2());
        a(new com.tom_roush.pdfbox.contentstream.operator.state.f_2());
        a(new k());
        a(new lm.e());
        a(new t_2());
        a(new u_2());
        a(new com.tom_roush.pdfbox.contentstream.operator.state.i_2());
        a(new m_2());
        a(new com.tom_roush.pdfbox.contentstream.operator.state.c());
        a(new com.tom_roush.pdfbox.contentstream.operator.state.b());
        a(new mm.a());
        a(new lm.m_2());
        a(new lm.g_2());
        a(new com.tom_roush.pdfbox.contentstream.operator.state.l());
        a(new mm.e());
        a(new w_2());
        a(new lm.h_2());
        a(new lm.b());
        a(new lm.i_2());
        a(new lm.c());
        a(new v_2());
        a(new nm.e());
        a(new nm.f_2());
        a(new nm.c());
        a(new nm.d());
        a(new nm.g_2());
        a(new nm.m_2());
        a(new nm.n_2());
        a(new nm.i_2());
        a(new com.tom_roush.pdfbox.contentstream.operator.state.k());
        a(new nm.j());
        a(new nm.k());
        a(new nm.l());
        a(new nm.h_2());
        a(new mm.k());
        a(new com.tom_roush.pdfbox.contentstream.operator.state.j());
        a(new mm.d());
        a(new mm.c());
        a(new mm.j());
        a(new nm.o_2());
        a(new nm.p_2());
    }

    /**
     * Returns the d given to the constructor; it never changes, since i is final.
     */
    protected final d a0() {
        return i;
    }

    /**
     * Among the abstract callbacks, R takes four points, S, X and Y take a fill type, and U takes
     * six floats.
     */
    public abstract void R(PointF p0, PointF p1, PointF p2, PointF p3) throws IOException;

    public abstract void S(Path.FillType p0) throws IOException;

    public abstract void T() throws IOException;

    public abstract void U(float p0, float p1, float p2, float p3, float p4, float p5) throws IOException;

    public abstract void V(dn.a p0) throws IOException;

    public abstract void W() throws IOException;

    public abstract void X(Path.FillType p0) throws IOException;

    public abstract void Y(Path.FillType p0) throws IOException;

    public abstract PointF Z() throws IOException;

    public abstract void b0(float p0, float p1) throws IOException;

    public abstract void c0(float p0, float p1) throws IOException;

    public abstract void d0(om.i_2 p0) throws IOException;

    public abstract void e0() throws IOException;
}
