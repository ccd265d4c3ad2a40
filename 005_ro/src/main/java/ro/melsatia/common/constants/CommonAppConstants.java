/*
 * Extends AppConstants, so its statics can also be reached through this class name, and nests a
 * set of integer indicator codes.
 */
package ro.melsatia.common.constants;

public class CommonAppConstants extends AppConstants {

	/**
	 * The codes run from 1 to 56 with no gaps. Saifi takes 1 to 24 and Saidi 25 to 48, each going
	 * through groups A to D, with Rural before Urban in each group and JT, MT, IT within each. A
	 * code is therefore base plus 6 times the group index, plus 3 if Urban, plus 0, 1 or 2 for JT,
	 * MT or IT, plus 1. For example, SaidiCUrbanMT is 24 + 12 + 3 + 1 + 1 = 41.
	 */
	public static class IndicatoriConstants {

		public final static int SaifiARuralJT = 1;
		public final static int SaifiARuralMT = 2;
		public final static int SaifiARuralIT = 3;
		public final static int SaifiAUrbanJT = 4;
		public final static int SaifiAUrbanMT = 5;
		public final static int SaifiAUrbanIT = 6;
		public final static int SaifiBRuralJT = 7;
		public final static int SaifiBRuralMT = 8;
		public final static int SaifiBRuralIT = 9;
		public final static int SaifiBUrbanJT = 10;
		public final static int SaifiBUrbanMT = 11;
		public final static int SaifiBUrbanIT = 12;
		public final static int SaifiCRuralJT = 13;
		public final static int SaifiCRuralMT = 14;
		public final static int SaifiCRuralIT = 15;
		public final static int SaifiCUrbanJT = 16;
		public final static int SaifiCUrbanMT = 17;
		public final static int SaifiCUrbanIT = 18;
		public final static int SaifiDRuralJT = 19;
		public final static int SaifiDRuralMT = 20;
		public final static int SaifiDRuralIT = 21;
		public final static int SaifiDUrbanJT = 22;
		public final static int SaifiDUrbanMT = 23;
		public final static int SaifiDUrbanIT = 24;

		public final static int SaidiARuralJT = 25;
		public final static int SaidiARuralMT = 26;
		public final static int SaidiARuralIT = 27;
		public final static int SaidiAUrbanJT = 28;
		public final static int SaidiAUrbanMT = 29;
		public final static int SaidiAUrbanIT = 30;
		public final static int SaidiBRuralJT = 31;
		public final static int SaidiBRuralMT = 32;
		public final static int SaidiBRuralIT = 33;
		public final static int SaidiBUrbanJT = 34;
		public final static int SaidiBUrbanMT = 35;
		public final static int SaidiBUrbanIT = 36;
		public final static int SaidiCRuralJT = 37;
		public final static int SaidiCRuralMT = 38;
		public final static int SaidiCRuralIT = 39;
		public final static int SaidiCUrbanJT = 40;
		public final static int SaidiCUrbanMT = 41;
		public final static int SaidiCUrbanIT = 42;
		public final static int SaidiDRuralJT = 43;
		public final static int SaidiDRuralMT = 44;
		public final static int SaidiDRuralIT = 45;
		public final static int SaidiDUrbanJT = 46;
		public final static int SaidiDUrbanMT = 47;
		public final static int SaidiDUrbanIT = 48;

		/**
		 * ENS and AIT sit between the Saidi and NrUtil ranges.
		 */
		public final static int ENS = 49;
		public final static int AIT = 50;

		/**
		 * Same Rural then Urban and JT, MT, IT order without groups: 51 plus 3 if Urban plus the
		 * level, so NrUtilUrbanMT is 51 + 3 + 1 = 55.
		 */
		public final static int NrUtilRuralJT = 51;
		public final static int NrUtilRuralMT = 52;
		public final static int NrUtilRuralIT = 53;
		public final static int NrUtilUrbanJT = 54;
		public final static int NrUtilUrbanMT = 55;
		public final static int NrUtilUrbanIT = 56;
	}
}
