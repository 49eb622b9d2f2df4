/*
 * Dispatches on kind to one of thirty no-argument factories. Most branches delegate to static
 * methods in the Braze SDK's communication and configuration classes. The others return E_2.a,
 * y7_2.H applied to false, the object held in vc.a_2.b or a value reached through it, or Method
 * handles found by reflection starting from SQLiteDatabase. This class stores no result between
 * calls, so each invoke runs its branch afresh.
 */
package app.compose.lambda;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import cb.E_2;

import com.braze.configuration.BrazeConfig;
import com.braze.configuration.BrazeConfigurationProvider;
import com.google.android.gms.internal.cast.y7_2;

import java.lang.reflect.Method;

import ob.a_2;

public final class LazyFactoryLambda implements a_2
{

	/**
	 * Values 0 to 28 select their own case; any other value, negatives included, falls to the
	 * default branch.
	 */
	public final int kind;

	public LazyFactoryLambda(int kind)
	{
		this.kind = kind;
	}

	@Override
	public final Object invoke()
	{
		switch (this.kind)
		{
			case 0:
				return E_2.a;
			case 1:
				return y7_2.H(Boolean.FALSE);
			case 2:
				return com.braze.communication.e_2.a();
			case 3:
				return com.braze.communication.e_2.b();
			case 4:
				return com.braze.communication.g_2.a();

			case 5:
				return com.braze.communication.g_2.b();
			case 6:
				// Reading each static field loads its class, and getClass throws
				// NullPointerException if that field holds null. Both happen before vc.a_2.b is
				// checked.
				Jc.a_2.a.getClass();
				Jc.b_2.a.getClass();
				vc.a_2.a.getClass();
				tc.a_2 tcEnvironment = vc.a_2.b;
				if (tcEnvironment == null)
				{
					throw new IllegalStateException("KoinApplication has not been started");
				} else
				{
					return tcEnvironment;
				}
			case 7:
				Jc.a_2.a.getClass();
				Jc.b_2.a.getClass();
				vc.a_2.a.getClass();
				tc.a_2 tcEnvironment2 = vc.a_2.b;
				if (tcEnvironment2 == null)
				{
					throw new IllegalStateException("KoinApplication has not been started");
				} else
				{
					// Unlike case 6, this returns the value reached through c.d on the stored
					// object, not the object itself.
					return tcEnvironment2.c.d;
				}
			case 8:
				Object obj = null;
				try
				{
					// A null parameter-type array counts as no parameters, so this looks up the
					// no-argument getThreadSession. Any failure in the lookup or in setAccessible
					// yields null.
					Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", null);
					declaredMethod.setAccessible(true);
					return declaredMethod;
				} catch (Throwable unused)
				{
				}
				return obj;
			case 9:
				try
				{
					t4.c_2.b.getClass();
					// Reads a Method out of t4.c_2.e and looks up beginTransaction(int,
					// SQLiteTransactionListener, int, CancellationSignal) on that method's return
					// type. A null method or any Throwable gives null.
					Method method = (Method) ((cb.l_2) t4.c_2.e).getValue();
					if (method != null)
					{
						Class<?> returnType = method.getReturnType();
						if (returnType != null)
						{
							return returnType.getDeclaredMethod("beginTransaction", int.class,
									SQLiteTransactionListener.class,
									int.class,
									CancellationSignal.class
							);
						}
					}
				} catch (Throwable unused2)
				{
				}
				return null;
			case 10:
				return com.braze.communication.dust.c_2.a();

			case 11:
				return com.braze.communication.dust.g_2.a();

			case 12:
				return com.braze.communication.dust.g_2.d();

			case 13:
				return com.braze.communication.dust.g_2.b();

			case 14:
				return com.braze.communication.dust.g_2.c();

			case 15:
				return com.braze.communication.dust.g_2.e();

			case 16:
				return com.braze.communication.dust.h_2.a();

			case 17:
				return BrazeConfig.Builder.a();

			case 18:
				return BrazeConfigurationProvider.n();

			case 19:
				return BrazeConfigurationProvider.m();

			case 20:
				return BrazeConfigurationProvider.t();

			case 21:
				return BrazeConfigurationProvider.o();

			case 22:
				return BrazeConfigurationProvider.k();

			case 23:
				return BrazeConfigurationProvider.i();

			case 24:
				return BrazeConfigurationProvider.l();

			case 25:
				return BrazeConfigurationProvider.s();

			case 26:
				return BrazeConfigurationProvider.u();

			case 27:
				return BrazeConfigurationProvider.p();

			case 28:
				return BrazeConfigurationProvider.h();

			default:
				return BrazeConfigurationProvider.j();
		}
	}
}
