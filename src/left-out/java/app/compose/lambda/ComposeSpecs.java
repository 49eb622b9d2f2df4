/*
 * Builds seven v0.c_2 objects, each from a D_2 with its own argument between 11 and 17 and a fixed
 * int key. Four of them are kept as shared static fields, alongside a singleton Instance.
 */
package app.compose.lambda;

import l1.D_2;

public final class ComposeSpecs
{

	public final static ComposeSpecs Instance = new ComposeSpecs();

	public static final v0.c_2 fadeSpec = new v0.c_2(
			new D_2(11),
			false, -104127242);
	public static final v0.c_2 slideSpec = new v0.c_2(
			new D_2(14),
			false, 886864315);
	public static final v0.c_2 scaleSpec = new v0.c_2(
			new D_2(15),
			false, 544951766);
	public static final v0.c_2 colorSpec = new v0.c_2(
			new D_2(16),
			false, -1408210925);

	// These are built but never kept.
	static
	{
		new v0.c_2(
				new D_2(17),
				false, -99370474);
		new v0.c_2(
				new D_2(12),
				false, 356882428);
		new v0.c_2(
				new D_2(13),
				false, 96233444);
	}
}
