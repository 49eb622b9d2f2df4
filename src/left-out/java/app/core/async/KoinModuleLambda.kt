/*
 * Bundles many unrelated single-argument functions into one class and picks the body by the
 * integer fixed at construction. Three bodies fill a module object passed in, calling its a method
 * once per class with a qualifier, an instance built by a Uc or B helper from a small int, and a
 * Factory or Singleton kind. The other bodies are small conversions: filtering text-processing
 * activities, building display names for region and language codes, hex-formatting a byte, and
 * packing two floats into one long and back. The only state is the constant caseIndex, so calls on
 * one instance never affect each other, though some bodies read system state such as the package
 * manager or the system locale.
 */
package app.core.async

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import com.google.gson.Gson
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import org.openedx.app.room.AppDatabase

/**
 * caseIndex is read on every invoke call and never changes, so one instance always runs the same
 * branch; values 0 through 28 pick their own branch, and any other value falls into the
 * float-packing branch at the end.
 */
class KoinModuleLambda(@JvmField val caseIndex: Int) : ob.c_2 {

    /**
     * Runs for caseIndex 11; it registers 73 definitions in source order, five with the Singleton
     * kind and the rest with Factory, and returns Unit so it matches invoke's Any? result.
     */
    private fun registerModules(p1: Any?): Any {
        // The cast throws if p1 is null or not an Ac.a_2, before anything is registered.
        val module = p1 as Ac.a_2
        // The qualifier, the Factory kind and db.G_2.a are read once here and shared by every
        // entry below, unlike the branch for index 9, which calls Ec.b_2.a() and db.w_2.f() again
        // for each entry.
        val rootQualifier = Ec.c_2.f
        val factory = wc.b_2.Factory
        val secondaryTypes = db.G_2.a
        // Factory entries are wrapped with yc.a_2 and Singleton entries with yc.e_2; keep that
        // pairing when adding a line. In the shown code each helper-and-number pair, such as
        // Uc.c_2 with 23, appears only once across the three registering branches.
        module.a(yc.a_2(wc.a_2(rootQualifier, Oc.o_2::class, null, Uc.c_2(23), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, Oc.z_2::class, null, Uc.c_2(15), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, Zc.g_2::class, null, Uc.c_2(27), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, ad.a_2::class, null, Uc.f_2(9), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, ld.y_2::class, null, Uc.f_2(21), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, dd.d_2::class, null, Uc.g_2(3), factory, secondaryTypes), 0))
        // The language is read from the system-wide Resources, not from an app Context, and it is
        // read when this function runs, not when the registered definition is later used; a later
        // change to the device language is not seen by the If.s_2 instance made here.
        val language = Resources.getSystem().configuration.locales.get(0).language
        module.a(yc.a_2(wc.a_2(rootQualifier, fd.x_2::class, null, If.s_2(language, 4), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, hd.q_2::class, null, Uc.g_2(22), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, ed.l_2::class, null, Uc.g_2(23), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, Be.e_2::class, null, Uc.g_2(24), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, Ee.a_2::class, null, Uc.f_2(4), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, Fe.y_2::class, null, Uc.f_2(15), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, app.courses.ui.Y_2::class, null, Uc.f_2(26), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, ze.y_2::class, null, Uc.g_2(7), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, zf.i_2::class, null, Uc.g_2(17), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, Oe.f_2::class, null, Uc.g_2(25), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, Qe.a_2::class, null, Uc.g_2(26), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, Se.w_2::class, null, Uc.g_2(27), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, Se.H_2::class, null, Uc.c_2(13), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, Cf.e_2::class, null, Uc.c_2(14), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, Ef.a_2::class, null, Uc.c_2(16), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, Nf.g_2::class, null, Uc.c_2(17), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, Kf.y_2::class, null, Uc.c_2(18), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, Rf.h_2::class, null, Uc.c_2(19), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, Nd.i_2::class, null, Uc.c_2(20), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, Jf.k_2::class, null, Uc.c_2(21), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, Hf.i_2::class, null, Uc.c_2(22), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, Pf.w_2::class, null, Uc.c_2(24), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, Lf.g_2::class, null, Uc.c_2(25), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, If.w_2::class, null, Uc.c_2(26), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, If.M_2::class, null, Uc.c_2(28), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, If.s0_2::class, null, Uc.c_2(29), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, If.V_2::class, null, Uc.f_2(0), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, Od.f_2::class, null, Uc.f_2(1), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, ud.a_2::class, null, Uc.f_2(2), factory, secondaryTypes), 0))
        // From here on both kinds are mixed, so each line chooses its wrapper and kind explicitly.
        val singleton = wc.b_2.Singleton
        module.a(yc.e_2(wc.a_2(rootQualifier, be.w_2::class, null, Uc.f_2(3), singleton, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, ee.b_2::class, null, Uc.f_2(5), factory, secondaryTypes), 0))
        module.a(yc.e_2(wc.a_2(rootQualifier, ud.b_2::class, null, Uc.f_2(6), singleton, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, Ve.o_2::class, null, Uc.f_2(7), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, Ue.u_2::class, null, Uc.f_2(8), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, he.g0_2::class, null, Uc.f_2(10), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, ne.w_2::class, null, Uc.f_2(11), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, ie.h_2::class, null, Uc.f_2(12), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, app.course4.G_2::class, null, Uc.f_2(13), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, pe.l_2::class, null, Uc.f_2(14), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, se.w_2::class, null, Uc.f_2(16), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, ve.m::class, null, Uc.f_2(17), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, ue.a_2::class, null, Uc.f_2(18), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, ue.v_2::class, null, Uc.f_2(19), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, ue.s_2::class, null, Uc.f_2(20), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, ue.d_2::class, null, Uc.f_2(22), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, je.x_2::class, null, Uc.f_2(23), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, ke.e_2::class, null, Uc.f_2(24), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, Xe.t_2::class, null, Uc.f_2(25), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, Id.h_2::class, null, Uc.f_2(27), factory, secondaryTypes), 0))
        module.a(yc.e_2(wc.a_2(rootQualifier, cf.q_2::class, null, Uc.f_2(28), singleton, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, df.a_2::class, null, Uc.f_2(29), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, lf.i_2::class, null, Uc.g_2(0), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, app.discussion.ui.J_2::class, null, Uc.g_2(1), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, app.discussion.sync.A_2::class, null, Uc.g_2(2), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, hf.r_2::class, null, Uc.g_2(4), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, kf.o_2::class, null, Uc.g_2(5), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, jf.w_2::class, null, Uc.g_2(6), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, ag.q_2::class, null, Uc.g_2(8), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, we.l_2::class, null, Uc.g_2(9), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, te.u_2::class, null, Uc.g_2(10), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, We.t_2::class, null, Uc.g_2(11), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, me.s_2::class, null, Uc.g_2(12), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, oe.l_2::class, null, Uc.g_2(13), factory, secondaryTypes), 0))
        module.a(yc.e_2(wc.a_2(rootQualifier, of.e_2::class, null, Uc.g_2(14), singleton, secondaryTypes), 0))
        module.a(yc.e_2(wc.a_2(rootQualifier, pf.a_2::class, null, Uc.g_2(15), singleton, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, app.download.J_2::class, null, Uc.g_2(16), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, ge.h_2::class, null, Uc.g_2(18), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, Ge.e_2::class, null, Uc.g_2(19), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, Ie.a_2::class, null, Uc.g_2(20), factory, secondaryTypes), 0))
        module.a(yc.a_2(wc.a_2(rootQualifier, Ke.C_2::class, null, Uc.g_2(21), factory, secondaryTypes), 0))
        // Registration has no result; the module object passed in is what changed.
        return Unit
    }

    /**
     * The when is an expression, so every branch's last value is what invoke returns, and several
     * branches return only Unit after a cast.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            // p1 must be an l1.h_2; the branch reads its a, b and c fields and passes the object
            // to db.w_2.d.
            val h = p1 as l1.h_2
            // Only an l1.r_2 in field a can take the rebuild path; any other value, including
            // null, goes to the else branch and is passed on unchanged.
            when (val presponse = h.a) {
                is l1.r_2 -> {
                    // pd may be null; the rebuild happens only when pd exists and at least one of
                    // its four fields a, b, c or d is set, so a pd with all four null is treated
                    // like a missing one.
                    val pd = presponse.a()
                    if ((pd != null) && (pd.a != null || pd.b != null || pd.c != null || pd.d != null)) {
                        // The two-argument call passes the original object and a copy whose first
                        // field is replaced by pd.a, or by a new l1.K_2() when pd.a is null even
                        // though b, c or d was set; fields b and c are carried over unchanged.
                        // presponse.a() is called a second time inside the copy.
                        db.w_2.d(
                            h,
                            l1.h_2(
                                (h.a as l1.r_2).a()?.a ?: l1.K_2(),
                                h.b,
                                h.c,
                            )
                        )
                    } else {
                        // Same single-argument call as the non-r_2 case below, used when pd is
                        // null or all four of its fields are null.
                        db.w_2.d(h)
                    }
                }

                else -> {
                    db.w_2.d(h)
                }
            }
        }

        1 -> {
            (p1 as i1.p_2).q(i1.z_2.A, Unit)
            Unit
        }

        2 -> {
            // The result is a List of ResolveInfo from the platform query, possibly empty when no
            // activity handles the text intent.
            val context = p1 as Context
            // Keeps the app's own text processors and the exported ones it is allowed to start
            context.packageManager
                .queryIntentActivities(
                    Intent()
                        .setAction(Intent.ACTION_PROCESS_TEXT)
                        .setType("text/plain"),
                    0
                )
                .filter {
                    // The app's own entries are kept first and skip the checks below, because an
                    // app may start its own activities even when they are not exported.
                    if (context.packageName == it.activityInfo.packageName) {
                        return@filter true
                    }

                    // Another package's activity that is not exported cannot be started from here,
                    // so it is dropped.
                    if (!it.activityInfo.exported) {
                        return@filter false
                    }

                    // A null permission means the activity needs none; otherwise it is dropped
                    // unless this app already holds that permission.
                    if (it.activityInfo.permission != null && context.checkSelfPermission(it.activityInfo.permission) != PackageManager.PERMISSION_GRANTED) {
                        return@filter false
                    }

                    // Exported, and either needs no permission or the permission is held.
                    return@filter true
                }
        }

        3 -> {
            // Wraps the Context in Rc.t_2 and returns whatever db.v_2.c gives for it.
            db.v_2.c(Rc.t_2(p1 as Context))
        }

        4 -> {
            // Indices 4, 5, 6, 13, 14, 15, 16 and 27 all run this same call on an i1.p_2 and
            // return its result.
            i1.D_2.a(p1 as i1.p_2)
        }

        5 -> {
            i1.D_2.a(p1 as i1.p_2)
        }

        6 -> {
            i1.D_2.a(p1 as i1.p_2)
        }

        7 -> {
            // Only checks the type: a non-String or null argument throws, and any String gives
            // Unit.
            p1 as String
            Unit
        }

        // Passes the File straight to the Braze SDK helper and returns its result.
        8 -> com.braze.triggers.managers.a_2.a(p1 as File)
        9 -> {
            // Runs for caseIndex 9 and registers 63 definitions, nine with Factory and the rest
            // with Singleton.
            val module = p1 as Ac.a_2
            // Unlike the other two registering branches, these calls pass no trailing 0 and
            // compute the qualifier and db.w_2.f() anew on every line.
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), nd.g_2::class, null, Uc.a_2(4), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), Rc.n_2::class, null, B.R0_2(17), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), sd.b_2::class, null, B.R0_2(28), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), Df.a_2::class, null, Uc.a_2(10), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), Wf.a_2::class, null, Uc.a_2(22), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), sd.m::class, null, Uc.b_2(4), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), ce.a_2::class, null, Uc.b_2(16), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), sd.a_2::class, null, Uc.b_2(27), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), wf.a_2::class, null, Uc.b_2(28), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), Pd.c_2::class, null, Uc.c_2(0), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), R8.f_2::class, null, Uc.a_2(15), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), Pd.i_2::class, null, Uc.a_2(26), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), Hd.w_2::class, null, Uc.b_2(7), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), Vc.i_2::class, null, Uc.b_2(18), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), ld.v_2::class, null, Uc.b_2(29), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), xe.a_2::class, null, Uc.c_2(1), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), Gson::class, null, Uc.c_2(2), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), Sd.b_2::class, null, B.R0_2(14), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), Rd.h_2::class, null, B.R0_2(15), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), nf.c_2::class, null, B.R0_2(16), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), Tf.b_2::class, null, B.R0_2(18), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), Rd.t_2::class, null, B.R0_2(19), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), Rd.z_2::class, null, B.R0_2(20), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), Rd.q_2::class, null, B.R0_2(21), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), Td.c_2::class, null, B.R0_2(22), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), org.openedx.app.a_2::class, null, B.R0_2(23), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), cd.e_2::class, null, B.R0_2(24), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), Se.f_2::class, null, B.R0_2(25), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), Fe.z_2::class, null, B.R0_2(26), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), fe.j_2::class, null, B.R0_2(27), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), ff.b_2::class, null, B.R0_2(29), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), Gf.d_2::class, null, Uc.a_2(0), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), Uf.b_2::class, null, Uc.a_2(1), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), Kd.i_2::class, null, Uc.a_2(2), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), Tc.u_2::class, null, Uc.a_2(3), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), ld.t_2::class, null, Uc.a_2(5), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), qf.a_2::class, null, Uc.a_2(6), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), Je.d_2::class, null, Uc.a_2(7), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), Qd.a_2::class, null, Uc.a_2(8), wc.b_2.Singleton, db.w_2.f())))
            // The only named qualifier in this class; code asking for this CoroutineDispatcher has
            // to give the same "IODispatcher" qualifier to match it.
            val ioQualifier = Dc.b_2("IODispatcher")
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), CoroutineDispatcher::class, ioQualifier, Uc.a_2(9), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), AppDatabase::class, null, Uc.a_2(11), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), app.dispatch3.C_2::class, null, Uc.a_2(12), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), Pe.a_2::class, null, Uc.a_2(13), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), sd.d_2::class, null, Uc.a_2(14), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), Ae.a_2::class, null, Uc.a_2(16), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), zd.h_2::class, null, Uc.a_2(17), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), zd.b_2::class, null, Uc.a_2(18), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), He.a_2::class, null, Uc.a_2(19), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), Ad.x_2::class, null, Uc.a_2(20), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), yd.j_2::class, null, Uc.a_2(21), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), Jd.a_2::class, null, Uc.a_2(23), wc.b_2.Singleton, db.w_2.f())))
            // Factory entries in this branch, such as this one, still use yc.a_2 and the Singleton
            // ones yc.e_2.
            module.a(yc.a_2(wc.a_2(Ec.b_2.a(), Fd.d_2::class, null, Uc.a_2(24), wc.b_2.Factory, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), yd.o_2::class, null, Uc.a_2(25), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), Uf.a_2::class, null, Uc.a_2(27), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), Jd.g_2::class, null, Uc.a_2(28), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), Oc.f_2::class, null, Uc.a_2(29), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), cd.b_2::class, null, Uc.b_2(0), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), Fd.a_2::class, null, Uc.b_2(1), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), Bd.a_2::class, null, Uc.b_2(2), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), fe.g_2::class, null, Uc.b_2(3), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), Fe.a_2::class, null, Uc.b_2(5), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), Se.b_2::class, null, Uc.b_2(6), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), ff.a_2::class, null, Uc.b_2(8), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), Gf.a_2::class, null, Uc.b_2(9), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), Yf.a_2::class, null, Uc.b_2(10), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), Je.a_2::class, null, Uc.b_2(11), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), Bd.d_2::class, null, Uc.b_2(12), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.a_2(wc.a_2(Ec.b_2.a(), cd.a_2::class, null, Uc.b_2(13), wc.b_2.Factory, db.w_2.f())))
            module.a(yc.a_2(wc.a_2(Ec.b_2.a(), jd.a_2::class, null, Uc.b_2(14), wc.b_2.Factory, db.w_2.f())))
            module.a(yc.a_2(wc.a_2(Ec.b_2.a(), jd.i_2::class, null, Uc.b_2(15), wc.b_2.Factory, db.w_2.f())))
            module.a(yc.a_2(wc.a_2(Ec.b_2.a(), jd.j_2::class, null, Uc.b_2(17), wc.b_2.Factory, db.w_2.f())))
            module.a(yc.a_2(wc.a_2(Ec.b_2.a(), jd.n_2::class, null, Uc.b_2(19), wc.b_2.Factory, db.w_2.f())))
            module.a(yc.a_2(wc.a_2(Ec.b_2.a(), td.a_2::class, null, Uc.b_2(20), wc.b_2.Factory, db.w_2.f())))
            module.a(yc.a_2(wc.a_2(Ec.b_2.a(), xf.a_2::class, null, Uc.b_2(21), wc.b_2.Factory, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), Ad.u_2::class, null, Uc.b_2(22), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.a_2(wc.a_2(Ec.b_2.a(), ye.a_2::class, null, Uc.b_2(23), wc.b_2.Factory, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), Zd.a_2::class, null, Uc.b_2(24), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), Oc.a_2::class, null, Uc.b_2(25), wc.b_2.Singleton, db.w_2.f())))
            module.a(yc.e_2(wc.a_2(Ec.b_2.a(), Oc.B_2::class, null, Uc.b_2(26), wc.b_2.Singleton, db.w_2.f())))
            // Returns Unit once all entries have been added to the module.
            Unit
        }

        10 -> {
            // Runs for caseIndex 10 and registers ten entries, all with the Singleton kind and the
            // shared qualifier from Ec.c_2.f.
            val module = p1 as Ac.a_2
            val rootQualifier = Ec.c_2.f
            val singleton = wc.b_2.Singleton
            val secondaryTypes = db.G_2.a
            module.a(yc.e_2(wc.a_2(rootQualifier, Qc.j_2::class, null, Uc.c_2(4), singleton, secondaryTypes), 0))
            module.a(yc.e_2(wc.a_2(rootQualifier, Mb.Z_2::class, null, Uc.c_2(5), singleton, secondaryTypes), 0))
            module.a(yc.e_2(wc.a_2(rootQualifier, fg.U_2::class, null, Uc.c_2(6), singleton, secondaryTypes), 0))
            module.a(yc.e_2(wc.a_2(rootQualifier, Xc.a_2::class, null, Uc.c_2(7), singleton, secondaryTypes), 0))
            module.a(yc.e_2(wc.a_2(rootQualifier, od.a_2::class, null, Uc.c_2(8), singleton, secondaryTypes), 0))
            module.a(yc.e_2(wc.a_2(rootQualifier, od.b_2::class, null, Uc.c_2(9), singleton, secondaryTypes), 0))
            module.a(yc.e_2(wc.a_2(rootQualifier, Af.a_2::class, null, Uc.c_2(10), singleton, secondaryTypes), 0))
            module.a(yc.e_2(wc.a_2(rootQualifier, Ze.a_2::class, null, Uc.c_2(11), singleton, secondaryTypes), 0))
            module.a(yc.e_2(wc.a_2(rootQualifier, Le.a_2::class, null, Uc.c_2(12), singleton, secondaryTypes), 0))
            // Uc.c_2 with 3 is added last although its number is the lowest; together with this
            // branch's 4 through 12, the numbers 0 to 2 in the index 9 branch and 13 to 29 in
            // registerModules, each number from 0 to 29 is used with Uc.c_2 once.
            module.a(yc.e_2(wc.a_2(rootQualifier, Pc.a_2::class, null, Uc.c_2(3), singleton, secondaryTypes), 0))
            Unit
        }

        // Kept in a separate function; behaviour is the same as if the body were inline.
        11 -> registerModules(p1)
        // p1 must be a Map of any key and value types; the result of db.P_2.m is passed to
        // kotlin.jvm.internal.J_2.b and that result returned.
        12 -> kotlin.jvm.internal.J_2.b(db.P_2.m(p1 as Map<*, *>))
        13 -> i1.D_2.a(p1 as i1.p_2)
        14 -> i1.D_2.a(p1 as i1.p_2)
        15 -> i1.D_2.a(p1 as i1.p_2)
        16 -> i1.D_2.a(p1 as i1.p_2)
        17 -> {
            // Builds a vd.L0_2 from the code, the country name shown in the locale ld.a_2.b, and
            // an empty third argument.
            val code = p1 as String
            // Locale.Builder.setRegion rejects codes that are not two letters or three digits with
            // an IllformedLocaleException, so a bad code throws here rather than giving a blank
            // name; for example, if ld.a_2.b is an English locale, "DE" gives the name "Germany".
            vd.L0_2(
                code,
                Locale.Builder().setRegion(code)
                    .build().getDisplayCountry(ld.a_2.b),
                ""
            )
        }

        // True only for two-character strings, such as "DE", and false for "DEU" or "".
        18 -> (p1 as String).length == 2
        19 -> {
            // Same shape as index 17, but uses the code as a language.
            val code = p1 as String
            // setLanguage also throws IllformedLocaleException for a malformed code; for example,
            // with an English ld.a_2.b, "fr" gives "French".
            vd.L0_2(
                code,
                Locale.Builder().setLanguage(code).build()
                    .getDisplayLanguage(ld.a_2.b),
                ""
            )
        }

        // A negative byte is printed as its unsigned value, so 10 gives "0a" and -1 gives "ff";
        // the result always has exactly two lowercase hex digits.
        20 -> "%02x".format(p1 as Byte)
        21 -> {
            // Like index 7, this only checks the type; a null or non-Long argument throws, and
            // otherwise the result is Unit.
            p1 as Long
            Unit
        }

        22 -> {
            p1 as List<*>
            Unit
        }

        23 -> {
            p1 as q1.q_2
            Unit
        }

        24 -> {
            p1 as y.n_2
            // The enter and exit values come from the same y.e0 object, each called with null and
            // 3, and are combined into a y.K_2, which is the branch's result; p1 is only
            // type-checked.
            val enter = y.e0.b(null, 3)
            val exit = y.e0.c(null, 3)
            androidx.compose.animation.a_2.b
            y.K_2(enter, exit)
        }

        25 -> {
            p1 as androidx.compose.ui.layout.m.a_2
            Unit
        }

        // Returns the argument itself after checking its type, so a wrong type or null throws.
        26 -> p1 as a5.d_2
        27 -> i1.D_2.a(p1 as i1.p_2)
        28 -> {
            val offset = p1 as G0.e_2
            // The first float sits in the high 32 bits and the second in the low 32 bits, the
            // reverse of the else branch below.
            val packed = offset.a
            // The two floats are packed into one long; the unspecified value maps to the shared default
            if ((0x7fffffff7fffffffL and packed) != 9205357640488583168L) {
                // For example, packed 0x3F80000040000000 gives a high half of 0x3F800000, which is
                // 1.0f, and a low half of 0x40000000, which is 2.0f.
                z.o_2(
                    Float.fromBits((packed shr 32).toInt()),
                    Float.fromBits((offset.a and 0xffffffffL).toInt())
                )
            } else {
                // Every packed value that matches the constant after masking gives this same
                // shared object instead of a new z.o_2.
                app.dordalio.O_2.a
            }
        }

        else -> {
            // Reached for caseIndex 29 and for any value outside 0 to 28, including negative ones.
            val vector = p1 as z.o_2
            // The low half must be masked after toLong, because the sign-extended bits of a
            // negative float would overwrite the high half; for example, a = 1.0f and b = -1.0f
            // give 0x3F800000BF800000 with the mask, but 0xFFFFFFFFBF800000 without it.
            val packed = (vector.a.toRawBits().toLong() shl 32) or (vector.b.toRawBits().toLong() and 0xffffffffL)
            // Wraps the long so that the index 28 branch can unpack it back into the same two
            // floats.
            G0.e_2(packed)
        }
    }
}
