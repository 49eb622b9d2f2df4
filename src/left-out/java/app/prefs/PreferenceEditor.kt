/*
 * Packs several unrelated jobs into one class. Each constructor fills the same four fields (owner,
 * key, value, closed) with different objects, and each method casts those fields back to the types
 * that one particular constructor stored. A method therefore works only on an instance built by
 * its matching constructor; otherwise its casts throw ClassCastException. The closed flag means
 * something different in each use: a finished edit for commit and getFile, a loaded cache for
 * getString2, a pending post for abort, and a pass-through request for r and o.
 */
package app.prefs

import L.A_2
import L.j0_2

import Q2.G_2
import Q2.I_2
import Q2.e_2

import W2.C_2

import Y0.o0_2

import android.content.Context
import android.net.Uri
import android.os.Looper
import android.util.SparseArray

import com.google.android.gms.internal.measurement.m2_2

import dc.B_2

import i8.r2_2

import J3.p_2
import J3.u_2

import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock

import m3.N_2
import m3.U_2
import m3.w_2

class PreferenceEditor : w_2 {

    var owner: Any?
    var key: Any?
    var value: Any? = null
    var closed = false

    /**
     * Pairs with getString2 and setString, which read key as the preference name inside store.
     */
    constructor(store: r2_2, key: String) {
        this.owner = store
        E7.q_2.e(key)
        this.key = key
    }

    constructor(uri: Uri, value: String, owner: String, closed: Boolean, flag: Boolean) {
        this.key = uri
        this.value = value
        this.owner = owner
        this.closed = closed
    }

    constructor(context: Context?, target: h3.q_2, skip: Boolean?) {
        val audioManager = if (context == null) null else O2.d_2.a(context)

        if (audioManager == null || skip == true) {
            key = null
            closed = false
            value = null
            owner = null
        } else {
            key = audioManager.spatializer
            val spatializer = key

            closed =
                (spatializer as android.media.Spatializer).immersiveAudioLevel != android.media.Spatializer.SPATIALIZER_IMMERSIVE_LEVEL_NONE

            owner = h3.l_2(target)
            val spatializerListener = owner as h3.l_2

            // The handler is bound to the calling thread's looper, so this constructor must run on
            // a thread that has one; otherwise myLooper() returns null and construction fails.
            val myLooper = android.os.Looper.myLooper()
            Q2.a_2.g(myLooper)
            value = android.os.Handler(myLooper!!)

            (spatializer as android.media.Spatializer).addOnSpatializerStateChangedListener(
                C_2(0, value as android.os.Handler),
                spatializerListener
            )
        }
    }

    constructor(store: n9.p_2, isLarge: Boolean) {

        this.owner = store

        this.value = AtomicReference(null)

        this.closed = isLarge

        // For example, isLarge = true gives n9.d_2 a length of 8192 and false gives 1024; closed
        // keeps the choice.
        val length = if (isLarge) 8192 else 1024

        this.key = AtomicMarkableReference(
            n9.d_2(length),
            false
        )
    }


    constructor(state: A_2, input: o0_2, manager: j0_2) {

        this.key = state
        this.owner = manager
        this.value = input
        this.closed = true
    }

    /**
     * value holds one written flag per file index, so getFile accepts only index 0 or 1.
     */
    constructor(cache: c5.h_2, entry: c5.d_2) {
        this.owner = cache
        this.key = entry
        this.value = BooleanArray(2)
    }

    constructor(context: Context, looper: Looper, callbackLooper: Looper, listener: U2.w_2, clock: e_2) {
        this.key = context.applicationContext
        this.owner = (clock as G_2).a(looper, null)

        this.value = U2.b_2(
            this,
            clock.a(callbackLooper, null),
            listener
        )
    }

    constructor(output: w_2, factory: p_2) {
        this.key = output
        this.value = factory
        this.owner = SparseArray<u_2>()
    }


    /**
     * Both arrays get the same size, so an index valid for one is valid for the other; key holds a
     * ReentrantLock.
     */
    constructor(size: Int) {
        this.key = ReentrantLock()
        this.owner = BooleanArray(size)

        this.value = LongArray(size)
    }

    /**
     * Runs under the cache's monitor, so it cannot interleave with getFile or other code locking
     * the same cache. closed is set even when this editor is no longer the entry's current one, so
     * a second commit always throws.
     */
    fun commit(success: Boolean) {
        val cache = owner as c5.h_2
        synchronized(cache) {
            if (closed) {
                throw IllegalStateException("editor is closed")
            }

            // Only the entry's current editor completes the edit.
            if ((key as c5.d_2).g == this) {
                c5.h_2.f(cache, this, success)
            }
            closed = true
        }
    }

    fun getFile(index: Int): B_2 {
        val cache = owner as c5.h_2
        synchronized(cache) {
            if (this.closed) {
                throw IllegalStateException("editor is closed")
            }

            val written = value as BooleanArray
            // Marks the slot as written before the file is handed out.
            written[index] = true

            val file = (this.key as c5.d_2).d[index] as B_2
            val fileSystem = cache.p
            if (!fileSystem.K(file)) {
                n5.g_2.a(
                    fileSystem.g0(file)
                )
            }

            return file
        }
    }

    fun abort() {
        val handler = owner as I_2
        // Posts only while closed is true and clears the flag afterwards, so repeated calls post a
        // single C0.a_2 task until closed is set again.
        if (!this.closed) {
            return
        }
        handler.c(C0.a_2(11, this))
        this.closed = false
    }



    /**
     * The last m2_2 argument tags the value type: 0 for long here, 3 for string, 2 for boolean.
     */
    fun putLong(number: Long, name: String): m2_2 {

        return m2_2(this, name, number, 0)
    }

    fun putString(name: String, text: String): m2_2 {
        return m2_2(this, name, text, 3)
    }

    fun putBoolean(name: String, flag: Boolean): m2_2 {
        return m2_2(this, name, flag, 2)
    }

    fun getString2(): String? {
        // closed marks that the preference was read once. After that the cached value is returned,
        // even when it was null, without reading store again.
        if (!closed) {
            closed = true

            val store = owner as r2_2

            val key = key as String
            val string = store.v().getString(key, null)

            value = string
        }

        return value as String?

    }

    fun setString(newValue: String) {
        val prefs = (owner as r2_2).v()

        val edit = prefs.edit()
        val key = key as String
        edit.putString(key, newValue)
        edit.apply()
        // Keeping value in step means getString2 calls made after the first read return newValue
        // instead of the old cached string.
        value = newValue
    }

    override fun n(info: N_2) {
        (key as w_2).n(info)
    }

    /**
     * Forwards to the delegate first. Then, if any earlier r call asked for a type other than 3,
     * it sets j on every wrapper made so far.
     */
    override fun o() {
        val outputs = (owner as SparseArray<u_2>)
        (key as w_2).o()
        if (closed) {
            for (i in 0..<outputs.size()) {
                (outputs.valueAt(i) as u_2).j = true
            }
        }
    }

    /**
     * Type 3 requests get one u_2 wrapper per id, built around the delegate's result and the
     * factory and reused on later calls with that id. Any other type passes straight through and
     * sets closed, which o reads. For example, r(5, 3) called twice returns the same wrapper.
     */
    override fun r(id: Int, type: Int): U_2 {
        val outputs = owner as SparseArray<u_2>
        val output = key as w_2
        if (type != 3) {
            closed = true
            return output.r(id, type)
        }
        val existing = outputs[id]
        if (existing != null) {
            return existing
        }
        val created = u_2(output.r(id, type), value as p_2)
        outputs.put(id, created)
        return created
    }
}
