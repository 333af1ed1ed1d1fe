/*
 * Defines a fixed table of integers that other code reads by class name: int constants with small
 * non-negative values (0 to 62), and int arrays of large numbers kept in ascending order. Every
 * field is a blank final filled exactly once by the static block at the end, which runs when the
 * class is first initialized. Because the values are set there and not at the declarations, none
 * of them is a compile-time constant: callers load them at run time instead of inlining them, and
 * cannot use them as switch case labels. The class is abstract and all its members are static, so
 * it is used without an instance.
 */
package app.resources;

/**
 * 资源属性
 */
public abstract class ResourceAttrs {
    /**
     * No initializer here: the static block gives this and every other ATTR_INDEX_ field its
     * value. Java's definite-assignment check rejects the class at compile time if one is left
     * unset or assigned twice, so a new field needs its assignment added there as well.
     */
    public static final int ATTR_INDEX_A;

    /**
     * Constants whose names end in 1 climb in runs that restart from 0 at I1, T1 and b1. The top
     * value, 20 in ATTR_INDEX_t1, is the last position of the 21-value attrsA1.
     */
    public static final int ATTR_INDEX_A1;

    /**
     * Trailing-2 constants also restart: A2, L2 and the lowercase d2, g2, j2, m2, q2, u2, w2 and
     * y2 are all 0. Equal numbers under different names are therefore common here, and a value
     * alone does not identify its constant.
     */
    public static final int ATTR_INDEX_A2;

    /**
     * Trailing-3 constants restart at 0 at G3, I3, h3, q3 and s3, and they overlap elsewhere: Y3
     * and a3 are both 16, and Z3 and b3 are both 17. The largest is 21, in ATTR_INDEX_f3.
     */
    public static final int ATTR_INDEX_A3;

    public static final int ATTR_INDEX_A4;

    public static final int ATTR_INDEX_B;

    public static final int ATTR_INDEX_B0;

    public static final int ATTR_INDEX_B1;

    public static final int ATTR_INDEX_B2;

    public static final int ATTR_INDEX_B3;

    public static final int ATTR_INDEX_B4;

    public static final int ATTR_INDEX_C;

    public static final int ATTR_INDEX_C0;

    public static final int ATTR_INDEX_C1;

    public static final int ATTR_INDEX_C2;

    public static final int ATTR_INDEX_C3;

    public static final int ATTR_INDEX_C4;

    public static final int ATTR_INDEX_D;

    public static final int ATTR_INDEX_D1;

    public static final int ATTR_INDEX_D2;

    public static final int ATTR_INDEX_D3;

    public static final int ATTR_INDEX_D4;

    public static final int ATTR_INDEX_E;

    public static final int ATTR_INDEX_E0;

    public static final int ATTR_INDEX_E1;

    public static final int ATTR_INDEX_E2;

    public static final int ATTR_INDEX_E3;

    public static final int ATTR_INDEX_E4;

    public static final int ATTR_INDEX_F;

    public static final int ATTR_INDEX_F0;

    public static final int ATTR_INDEX_F1;

    public static final int ATTR_INDEX_F2;

    public static final int ATTR_INDEX_F4;

    public static final int ATTR_INDEX_G;

    public static final int ATTR_INDEX_G0;

    public static final int ATTR_INDEX_G1;

    public static final int ATTR_INDEX_G2;

    public static final int ATTR_INDEX_G3;

    public static final int ATTR_INDEX_G4;

    public static final int ATTR_INDEX_H;

    public static final int ATTR_INDEX_H2;

    public static final int ATTR_INDEX_H4;

    public static final int ATTR_INDEX_I;

    public static final int ATTR_INDEX_I0;

    public static final int ATTR_INDEX_I1;

    public static final int ATTR_INDEX_I2;

    public static final int ATTR_INDEX_I3;

    public static final int ATTR_INDEX_I4;

    public static final int ATTR_INDEX_J;

    public static final int ATTR_INDEX_J0;

    public static final int ATTR_INDEX_J1;

    public static final int ATTR_INDEX_J2;

    public static final int ATTR_INDEX_J3;

    public static final int ATTR_INDEX_J4;

    public static final int ATTR_INDEX_K;

    public static final int ATTR_INDEX_K1;

    public static final int ATTR_INDEX_K3;

    public static final int ATTR_INDEX_K4;

    public static final int ATTR_INDEX_L;

    public static final int ATTR_INDEX_L0;

    public static final int ATTR_INDEX_L1;

    public static final int ATTR_INDEX_L2;

    public static final int ATTR_INDEX_L3;

    public static final int ATTR_INDEX_L4;

    public static final int ATTR_INDEX_M;

    public static final int ATTR_INDEX_M1;

    public static final int ATTR_INDEX_M2;

    public static final int ATTR_INDEX_M3;

    public static final int ATTR_INDEX_M4;

    public static final int ATTR_INDEX_N;

    public static final int ATTR_INDEX_N0;

    public static final int ATTR_INDEX_N1;

    public static final int ATTR_INDEX_N2;

    public static final int ATTR_INDEX_N3;

    public static final int ATTR_INDEX_N4;

    public static final int ATTR_INDEX_O;

    public static final int ATTR_INDEX_O0;

    public static final int ATTR_INDEX_O1;

    public static final int ATTR_INDEX_O2;

    public static final int ATTR_INDEX_O3;

    public static final int ATTR_INDEX_O4;

    public static final int ATTR_INDEX_P;

    public static final int ATTR_INDEX_P1;

    public static final int ATTR_INDEX_P2;

    public static final int ATTR_INDEX_P3;

    public static final int ATTR_INDEX_P4;

    public static final int ATTR_INDEX_Q;

    public static final int ATTR_INDEX_Q0;

    public static final int ATTR_INDEX_Q1;

    public static final int ATTR_INDEX_Q2;

    public static final int ATTR_INDEX_Q3;

    public static final int ATTR_INDEX_Q4;

    public static final int ATTR_INDEX_R;

    public static final int ATTR_INDEX_R0;

    public static final int ATTR_INDEX_R1;

    public static final int ATTR_INDEX_R2;

    public static final int ATTR_INDEX_R3;

    public static final int ATTR_INDEX_S;

    public static final int ATTR_INDEX_S0;

    public static final int ATTR_INDEX_S2;

    public static final int ATTR_INDEX_S3;

    public static final int ATTR_INDEX_S4;

    public static final int ATTR_INDEX_T;

    public static final int ATTR_INDEX_T1;

    public static final int ATTR_INDEX_T2;

    public static final int ATTR_INDEX_T3;

    public static final int ATTR_INDEX_T4;

    public static final int ATTR_INDEX_U;

    public static final int ATTR_INDEX_U0;

    public static final int ATTR_INDEX_U1;

    public static final int ATTR_INDEX_U2;

    public static final int ATTR_INDEX_U3;

    public static final int ATTR_INDEX_U4;

    public static final int ATTR_INDEX_V;

    public static final int ATTR_INDEX_V0;

    public static final int ATTR_INDEX_V1;

    public static final int ATTR_INDEX_V2;

    public static final int ATTR_INDEX_V3;

    public static final int ATTR_INDEX_W;

    public static final int ATTR_INDEX_W0;

    public static final int ATTR_INDEX_W1;

    public static final int ATTR_INDEX_W2;

    public static final int ATTR_INDEX_W3;

    public static final int ATTR_INDEX_W4;

    public static final int ATTR_INDEX_X;

    public static final int ATTR_INDEX_X0;

    public static final int ATTR_INDEX_X1;

    public static final int ATTR_INDEX_X2;

    public static final int ATTR_INDEX_X3;

    public static final int ATTR_INDEX_X4;

    public static final int ATTR_INDEX_Y;

    public static final int ATTR_INDEX_Y1;

    public static final int ATTR_INDEX_Y2;

    public static final int ATTR_INDEX_Y3;

    public static final int ATTR_INDEX_Y4;

    public static final int ATTR_INDEX_Z;

    public static final int ATTR_INDEX_Z0;

    public static final int ATTR_INDEX_Z1;

    public static final int ATTR_INDEX_Z2;

    public static final int ATTR_INDEX_Z3;

    public static final int ATTR_INDEX_Z4;

    public static final int ATTR_INDEX_a0;

    public static final int ATTR_INDEX_a2;

    public static final int ATTR_INDEX_a3;

    public static final int ATTR_INDEX_a4;

    public static final int ATTR_INDEX_a5;

    public static final int ATTR_INDEX_b;

    public static final int ATTR_INDEX_b0;

    public static final int ATTR_INDEX_b1;

    public static final int ATTR_INDEX_b2;

    public static final int ATTR_INDEX_b3;

    public static final int ATTR_INDEX_b4;

    public static final int ATTR_INDEX_b5;

    public static final int ATTR_INDEX_c;

    public static final int ATTR_INDEX_c0;

    public static final int ATTR_INDEX_c1;

    public static final int ATTR_INDEX_c3;

    public static final int ATTR_INDEX_c4;

    public static final int ATTR_INDEX_c5;

    public static final int ATTR_INDEX_d;

    public static final int ATTR_INDEX_d0;

    public static final int ATTR_INDEX_d1;

    public static final int ATTR_INDEX_d2;

    public static final int ATTR_INDEX_d3;

    public static final int ATTR_INDEX_d4;

    public static final int ATTR_INDEX_e;

    public static final int ATTR_INDEX_e0;

    public static final int ATTR_INDEX_e1;

    public static final int ATTR_INDEX_e2;

    public static final int ATTR_INDEX_e3;

    public static final int ATTR_INDEX_e4;

    public static final int ATTR_INDEX_f;

    public static final int ATTR_INDEX_f0;

    public static final int ATTR_INDEX_f1;

    public static final int ATTR_INDEX_f3;

    public static final int ATTR_INDEX_f4;

    public static final int ATTR_INDEX_g;

    public static final int ATTR_INDEX_g0;

    public static final int ATTR_INDEX_g1;

    public static final int ATTR_INDEX_g2;

    public static final int ATTR_INDEX_g4;

    public static final int ATTR_INDEX_h;

    public static final int ATTR_INDEX_h0;

    public static final int ATTR_INDEX_h1;

    public static final int ATTR_INDEX_h2;

    public static final int ATTR_INDEX_h3;

    public static final int ATTR_INDEX_h4;

    public static final int ATTR_INDEX_i;

    public static final int ATTR_INDEX_i0;

    public static final int ATTR_INDEX_i1;

    public static final int ATTR_INDEX_i3;

    public static final int ATTR_INDEX_i4;

    public static final int ATTR_INDEX_j0;

    public static final int ATTR_INDEX_j1;

    public static final int ATTR_INDEX_j2;

    public static final int ATTR_INDEX_j3;

    public static final int ATTR_INDEX_j4;

    public static final int ATTR_INDEX_k;

    public static final int ATTR_INDEX_k0;

    public static final int ATTR_INDEX_k1;

    public static final int ATTR_INDEX_k2;

    public static final int ATTR_INDEX_k3;

    public static final int ATTR_INDEX_k4;

    public static final int ATTR_INDEX_l;

    public static final int ATTR_INDEX_l0;

    public static final int ATTR_INDEX_l1;

    public static final int ATTR_INDEX_l3;

    public static final int ATTR_INDEX_l4;

    public static final int ATTR_INDEX_m;

    public static final int ATTR_INDEX_m0;

    public static final int ATTR_INDEX_m1;

    public static final int ATTR_INDEX_m2;

    public static final int ATTR_INDEX_m3;

    public static final int ATTR_INDEX_m4;

    public static final int ATTR_INDEX_n;

    public static final int ATTR_INDEX_n0;

    public static final int ATTR_INDEX_n1;

    public static final int ATTR_INDEX_n2;

    public static final int ATTR_INDEX_n3;

    public static final int ATTR_INDEX_n4;

    public static final int ATTR_INDEX_o;

    public static final int ATTR_INDEX_o1;

    public static final int ATTR_INDEX_o2;

    public static final int ATTR_INDEX_o3;

    public static final int ATTR_INDEX_o4;

    public static final int ATTR_INDEX_p;

    public static final int ATTR_INDEX_p0;

    public static final int ATTR_INDEX_p1;

    public static final int ATTR_INDEX_p4;

    public static final int ATTR_INDEX_q;

    public static final int ATTR_INDEX_q0;

    public static final int ATTR_INDEX_q1;

    public static final int ATTR_INDEX_q2;

    public static final int ATTR_INDEX_q3;

    public static final int ATTR_INDEX_q4;

    public static final int ATTR_INDEX_r;

    public static final int ATTR_INDEX_r0;

    public static final int ATTR_INDEX_r1;

    public static final int ATTR_INDEX_r2;

    public static final int ATTR_INDEX_r4;

    public static final int ATTR_INDEX_s;

    public static final int ATTR_INDEX_s0;

    public static final int ATTR_INDEX_s1;

    public static final int ATTR_INDEX_s2;

    public static final int ATTR_INDEX_s3;

    public static final int ATTR_INDEX_s4;

    public static final int ATTR_INDEX_t;

    public static final int ATTR_INDEX_t0;

    public static final int ATTR_INDEX_t1;

    public static final int ATTR_INDEX_t3;

    public static final int ATTR_INDEX_t4;

    public static final int ATTR_INDEX_u;

    public static final int ATTR_INDEX_u0;

    public static final int ATTR_INDEX_u2;

    public static final int ATTR_INDEX_u3;

    public static final int ATTR_INDEX_u4;

    public static final int ATTR_INDEX_v;

    public static final int ATTR_INDEX_v0;

    public static final int ATTR_INDEX_v1;

    public static final int ATTR_INDEX_v3;

    public static final int ATTR_INDEX_v4;

    public static final int ATTR_INDEX_w1;

    public static final int ATTR_INDEX_w2;

    public static final int ATTR_INDEX_w3;

    public static final int ATTR_INDEX_w4;

    public static final int ATTR_INDEX_x;

    public static final int ATTR_INDEX_x0;

    public static final int ATTR_INDEX_x1;

    public static final int ATTR_INDEX_x3;

    public static final int ATTR_INDEX_x4;

    public static final int ATTR_INDEX_y0;

    public static final int ATTR_INDEX_y2;

    public static final int ATTR_INDEX_y3;

    public static final int ATTR_INDEX_y4;

    public static final int ATTR_INDEX_z;

    public static final int ATTR_INDEX_z0;

    public static final int ATTR_INDEX_z1;

    public static final int ATTR_INDEX_z3;

    public static final int ATTR_INDEX_z4;

    /**
     * final fixes only the reference. The elements of this and every other array field stay
     * writable, and all readers share the same array object, so a write through any of them would
     * change what every other reader sees.
     */
    public static final int[] attrsA;

    public static final int[] attrsJ;

    public static final int[] attrsW;

    public static final int[] attrsY;

    public static final int[] attrsO0;

    public static final int[] attrsW0;

    public static final int[] attrsA0;

    public static final int[] attrsD0;

    public static final int[] attrsH0;

    public static final int[] attrsK0;

    public static final int[] attrsM0;

    public static final int[] attrsP0;

    public static final int[] attrsT0;

    public static final int[] attrsY0;

    public static final int[] attrsA1;

    public static final int[] attrsU1;

    public static final int[] attrsY1;

    public static final int[] attrsH1;

    public static final int[] attrsS1;

    public static final int[] attrsC2;

    public static final int[] attrsF2;

    public static final int[] attrsI2;

    public static final int[] attrsL2;

    public static final int[] attrsP2;

    public static final int[] attrsT2;

    public static final int[] attrsV2;

    public static final int[] attrsX2;

    public static final int[] attrsZ2;

    public static final int[] attrsK2;

    public static final int[] attrsG3;

    /**
     * Holds one value, which is also the second value of both attrsC2 and attrsF2.
     */
    public static final int[] styleableFontFamily;

    public static final int[] attrsR3;

    public static final int[] styleableTabLayout;

    public static final int[] attrsH3;

    /**
     * Its first value, 16842804, is also the first value of attrsY, attrsP2 and styleableToolbar.
     */
    public static final int[] styleableSearchView;

    public static final int[] styleableToolbar;

    static {
        // This block runs once, during class initialization. Every right-hand side is a literal,
        // so the order of the assignments has no effect on the results; what matters is that each
        // field is assigned exactly once.
        ATTR_INDEX_A = 1;
        ATTR_INDEX_A1 = 2;
        ATTR_INDEX_A2 = 0;
        ATTR_INDEX_A3 = 8;
        // Most trailing-4 constants form one rising run. It goes from ATTR_INDEX_a4 at 18 through
        // z4 at 43, then on through A4 at 44 to Q4 at 62, skipping 53 and 54 between I4 and J4.
        // The top value, 62, is the last position of attrsH3, which holds 63 values; no other
        // array here is that long.
        ATTR_INDEX_A4 = 44;
        ATTR_INDEX_B = 2;
        ATTR_INDEX_B0 = 0;
        ATTR_INDEX_B1 = 3;
        ATTR_INDEX_B2 = 1;
        ATTR_INDEX_B3 = 9;
        ATTR_INDEX_B4 = 45;
        ATTR_INDEX_C = 3;
        ATTR_INDEX_C0 = 1;
        ATTR_INDEX_C1 = 4;
        ATTR_INDEX_C2 = 2;
        ATTR_INDEX_C3 = 10;
        ATTR_INDEX_C4 = 46;
        ATTR_INDEX_D = 4;
        ATTR_INDEX_D1 = 6;
        ATTR_INDEX_D2 = 3;
        ATTR_INDEX_D3 = 12;
        ATTR_INDEX_D4 = 47;
        ATTR_INDEX_E = 5;
        // Uppercase trailing-0 constants run in short groups that restart at 0. E0 to G0 take 0 to
        // 2, and I0 and J0 take 0 and 1. L0, N0 and O0, Q0 to S0, U0 to X0, and Z0 each start over
        // the same way.
        ATTR_INDEX_E0 = 0;
        ATTR_INDEX_E1 = 7;
        ATTR_INDEX_E2 = 4;
        ATTR_INDEX_E3 = 14;
        ATTR_INDEX_E4 = 48;
        ATTR_INDEX_F = 6;
        ATTR_INDEX_F0 = 1;
        ATTR_INDEX_F1 = 8;
        ATTR_INDEX_F2 = 5;
        ATTR_INDEX_F4 = 49;
        ATTR_INDEX_G = 7;
        ATTR_INDEX_G0 = 2;
        ATTR_INDEX_G1 = 9;
        ATTR_INDEX_G2 = 6;
        ATTR_INDEX_G3 = 0;
        ATTR_INDEX_G4 = 50;
        ATTR_INDEX_H = 8;
        ATTR_INDEX_H2 = 7;
        ATTR_INDEX_H4 = 51;
        ATTR_INDEX_I = 9;
        ATTR_INDEX_I0 = 0;
        // ATTR_INDEX_I0, I1 and I3 all receive 0, and J0, J1 and J3 all receive 1. Each is a
        // separate field, so changing one leaves the others as they are.
        ATTR_INDEX_I1 = 0;
        ATTR_INDEX_I2 = 8;
        ATTR_INDEX_I3 = 0;
        ATTR_INDEX_I4 = 52;
        ATTR_INDEX_J = 10;
        ATTR_INDEX_J0 = 1;
        ATTR_INDEX_J1 = 1;
        ATTR_INDEX_J2 = 9;
        ATTR_INDEX_J3 = 1;
        ATTR_INDEX_J4 = 55;
        ATTR_INDEX_K = 11;
        ATTR_INDEX_K1 = 2;
        ATTR_INDEX_K3 = 2;
        ATTR_INDEX_K4 = 56;
        ATTR_INDEX_L = 12;
        ATTR_INDEX_L0 = 0;
        ATTR_INDEX_L1 = 3;
        ATTR_INDEX_L2 = 0;
        ATTR_INDEX_L3 = 3;
        ATTR_INDEX_L4 = 57;
        ATTR_INDEX_M = 13;
        ATTR_INDEX_M1 = 4;
        ATTR_INDEX_M2 = 2;
        ATTR_INDEX_M3 = 4;
        ATTR_INDEX_M4 = 58;
        ATTR_INDEX_N = 14;
        ATTR_INDEX_N0 = 0;
        ATTR_INDEX_N1 = 5;
        ATTR_INDEX_N2 = 3;
        ATTR_INDEX_N3 = 5;
        ATTR_INDEX_N4 = 59;
        ATTR_INDEX_O = 15;
        ATTR_INDEX_O0 = 1;
        ATTR_INDEX_O1 = 6;
        ATTR_INDEX_O2 = 4;
        ATTR_INDEX_O3 = 6;
        ATTR_INDEX_O4 = 60;
        ATTR_INDEX_P = 16;
        ATTR_INDEX_P1 = 7;
        ATTR_INDEX_P2 = 5;
        ATTR_INDEX_P3 = 7;
        ATTR_INDEX_P4 = 61;
        ATTR_INDEX_Q = 17;
        ATTR_INDEX_Q0 = 0;
        ATTR_INDEX_Q1 = 8;
        ATTR_INDEX_Q2 = 6;
        ATTR_INDEX_Q3 = 8;
        ATTR_INDEX_Q4 = 62;
        ATTR_INDEX_R = 18;
        ATTR_INDEX_R0 = 1;
        ATTR_INDEX_R1 = 9;
        ATTR_INDEX_R2 = 7;
        ATTR_INDEX_R3 = 9;
        ATTR_INDEX_S = 19;
        ATTR_INDEX_S0 = 2;
        ATTR_INDEX_S2 = 8;
        ATTR_INDEX_S3 = 10;
        // S4, T4 and U4 take 0 to 2. Then W4 restarts at 0, and the run continues through Z4 at 3
        // into ATTR_INDEX_a5, b5 and c5 at 4, 5 and 6. These small values sit apart from the
        // 18-to-62 run of the other trailing-4 names.
        ATTR_INDEX_S4 = 0;
        ATTR_INDEX_T = 20;
        ATTR_INDEX_T1 = 0;
        ATTR_INDEX_T2 = 9;
        ATTR_INDEX_T3 = 11;
        ATTR_INDEX_T4 = 1;
        ATTR_INDEX_U = 21;
        ATTR_INDEX_U0 = 0;
        ATTR_INDEX_U1 = 1;
        ATTR_INDEX_U2 = 10;
        ATTR_INDEX_U3 = 12;
        ATTR_INDEX_U4 = 2;
        ATTR_INDEX_V = 22;
        ATTR_INDEX_V0 = 1;
        ATTR_INDEX_V1 = 2;
        ATTR_INDEX_V2 = 11;
        ATTR_INDEX_V3 = 13;
        ATTR_INDEX_W = 23;
        ATTR_INDEX_W0 = 2;
        ATTR_INDEX_W1 = 3;
        ATTR_INDEX_W2 = 12;
        ATTR_INDEX_W3 = 14;
        ATTR_INDEX_W4 = 0;
        ATTR_INDEX_X = 24;
        ATTR_INDEX_X0 = 3;
        ATTR_INDEX_X1 = 4;
        ATTR_INDEX_X2 = 13;
        ATTR_INDEX_X3 = 15;
        ATTR_INDEX_X4 = 1;
        ATTR_INDEX_Y = 25;
        ATTR_INDEX_Y1 = 5;
        ATTR_INDEX_Y2 = 14;
        ATTR_INDEX_Y3 = 16;
        ATTR_INDEX_Y4 = 2;
        ATTR_INDEX_Z = 26;
        ATTR_INDEX_Z0 = 0;
        ATTR_INDEX_Z1 = 6;
        ATTR_INDEX_Z2 = 15;
        ATTR_INDEX_Z3 = 17;
        ATTR_INDEX_Z4 = 3;
        // ATTR_INDEX_a0 at 27 continues the run of single-letter names, which gave A to Z the
        // values 1 to 26 in order. The lowercase trailing-0 names carry it on up to n0.
        ATTR_INDEX_a0 = 27;
        ATTR_INDEX_a2 = 10;
        ATTR_INDEX_a3 = 16;
        ATTR_INDEX_a4 = 18;
        ATTR_INDEX_a5 = 4;
        // Bare lowercase names form two runs: b to i take 1 to 8, then k restarts at 0 and climbs
        // to v at 11. x is 3 and z is 0, outside both runs.
        ATTR_INDEX_b = 1;
        ATTR_INDEX_b0 = 28;
        ATTR_INDEX_b1 = 0;
        ATTR_INDEX_b2 = 11;
        ATTR_INDEX_b3 = 17;
        ATTR_INDEX_b4 = 19;
        ATTR_INDEX_b5 = 5;
        ATTR_INDEX_c = 2;
        ATTR_INDEX_c0 = 29;
        ATTR_INDEX_c1 = 1;
        ATTR_INDEX_c3 = 18;
        ATTR_INDEX_c4 = 20;
        ATTR_INDEX_c5 = 6;
        ATTR_INDEX_d = 3;
        ATTR_INDEX_d0 = 30;
        ATTR_INDEX_d1 = 2;
        ATTR_INDEX_d2 = 0;
        ATTR_INDEX_d3 = 19;
        ATTR_INDEX_d4 = 21;
        ATTR_INDEX_e = 4;
        ATTR_INDEX_e0 = 31;
        ATTR_INDEX_e1 = 3;
        ATTR_INDEX_e2 = 1;
        ATTR_INDEX_e3 = 20;
        ATTR_INDEX_e4 = 22;
        ATTR_INDEX_f = 5;
        ATTR_INDEX_f0 = 32;
        ATTR_INDEX_f1 = 4;
        ATTR_INDEX_f3 = 21;
        ATTR_INDEX_f4 = 23;
        ATTR_INDEX_g = 6;
        ATTR_INDEX_g0 = 33;
        ATTR_INDEX_g1 = 5;
        ATTR_INDEX_g2 = 0;
        ATTR_INDEX_g4 = 24;
        ATTR_INDEX_h = 7;
        ATTR_INDEX_h0 = 34;
        ATTR_INDEX_h1 = 6;
        ATTR_INDEX_h2 = 1;
        ATTR_INDEX_h3 = 0;
        ATTR_INDEX_h4 = 25;
        ATTR_INDEX_i = 8;
        ATTR_INDEX_i0 = 35;
        ATTR_INDEX_i1 = 7;
        ATTR_INDEX_i3 = 1;
        ATTR_INDEX_i4 = 26;
        ATTR_INDEX_j0 = 36;
        ATTR_INDEX_j1 = 8;
        ATTR_INDEX_j2 = 0;
        ATTR_INDEX_j3 = 2;
        ATTR_INDEX_j4 = 27;
        ATTR_INDEX_k = 0;
        ATTR_INDEX_k0 = 37;
        ATTR_INDEX_k1 = 9;
        ATTR_INDEX_k2 = 1;
        ATTR_INDEX_k3 = 3;
        ATTR_INDEX_k4 = 28;
        ATTR_INDEX_l = 1;
        // The run steps from 37 in k0 straight to 39 here, so no constant in it holds 38. It ends
        // at 41 in ATTR_INDEX_n0, the last position of the 42-value attrsY.
        ATTR_INDEX_l0 = 39;
        ATTR_INDEX_l1 = 10;
        ATTR_INDEX_l3 = 4;
        ATTR_INDEX_l4 = 29;
        ATTR_INDEX_m = 2;
        ATTR_INDEX_m0 = 40;
        ATTR_INDEX_m1 = 11;
        ATTR_INDEX_m2 = 0;
        ATTR_INDEX_m3 = 5;
        ATTR_INDEX_m4 = 30;
        ATTR_INDEX_n = 3;
        ATTR_INDEX_n0 = 41;
        ATTR_INDEX_n1 = 12;
        ATTR_INDEX_n2 = 1;
        ATTR_INDEX_n3 = 6;
        ATTR_INDEX_n4 = 31;
        ATTR_INDEX_o = 4;
        ATTR_INDEX_o1 = 13;
        ATTR_INDEX_o2 = 2;
        ATTR_INDEX_o3 = 7;
        ATTR_INDEX_o4 = 32;
        ATTR_INDEX_p = 5;
        ATTR_INDEX_p0 = 0;
        ATTR_INDEX_p1 = 14;
        ATTR_INDEX_p4 = 33;
        ATTR_INDEX_q = 6;
        ATTR_INDEX_q0 = 1;
        ATTR_INDEX_q1 = 15;
        ATTR_INDEX_q2 = 0;
        ATTR_INDEX_q3 = 0;
        ATTR_INDEX_q4 = 34;
        ATTR_INDEX_r = 7;
        ATTR_INDEX_r0 = 2;
        ATTR_INDEX_r1 = 16;
        ATTR_INDEX_r2 = 1;
        ATTR_INDEX_r4 = 35;
        ATTR_INDEX_s = 8;
        ATTR_INDEX_s0 = 3;
        // ATTR_INDEX_s1 jumps from 16 in r1 to 19, leaving 17 and 18 unassigned among the
        // trailing-1 names; t1 then ends that run at 20.
        ATTR_INDEX_s1 = 19;
        ATTR_INDEX_s2 = 2;
        ATTR_INDEX_s3 = 0;
        ATTR_INDEX_s4 = 36;
        ATTR_INDEX_t = 9;
        ATTR_INDEX_t0 = 4;
        ATTR_INDEX_t1 = 20;
        ATTR_INDEX_t3 = 1;
        ATTR_INDEX_t4 = 37;
        ATTR_INDEX_u = 10;
        ATTR_INDEX_u0 = 5;
        ATTR_INDEX_u2 = 0;
        ATTR_INDEX_u3 = 2;
        ATTR_INDEX_u4 = 38;
        ATTR_INDEX_v = 11;
        ATTR_INDEX_v0 = 6;
        ATTR_INDEX_v1 = 0;
        ATTR_INDEX_v3 = 3;
        ATTR_INDEX_v4 = 39;
        ATTR_INDEX_w1 = 1;
        ATTR_INDEX_w2 = 0;
        ATTR_INDEX_w3 = 4;
        ATTR_INDEX_w4 = 40;
        ATTR_INDEX_x = 3;
        ATTR_INDEX_x0 = 0;
        ATTR_INDEX_x1 = 2;
        ATTR_INDEX_x3 = 5;
        ATTR_INDEX_x4 = 41;
        ATTR_INDEX_y0 = 1;
        ATTR_INDEX_y2 = 0;
        ATTR_INDEX_y3 = 6;
        ATTR_INDEX_y4 = 42;
        ATTR_INDEX_z = 0;
        ATTR_INDEX_z0 = 2;
        ATTR_INDEX_z1 = 1;
        ATTR_INDEX_z3 = 7;
        ATTR_INDEX_z4 = 43;
        // Every array below lists its values in strictly ascending order with no repeats. Where an
        // array has values near 16.8 million, they come before those above 2.13 billion, and all
        // stay below the int maximum of 2147483647. Order fixes position: inserting a value shifts
        // every later value, so any number used as a position into that array would then point one
        // slot off.
        attrsA = new int[]{16843065, 2130969038, 2130969066, 2130969260, 2130969428, 2130969430, 2130969606, 2130969609,
                2130969611};
        // Thirteen values; only the first is below 2.13 billion.
        attrsJ = new int[]{16843840, 2130968660, 2130968671, 2130968672, 2130968673, 2130968674, 2130968675, 2130968677,
                2130968678, 2130968679, 2130969027, 2130969421, 2130969424};
        attrsW = new int[]{16843071, 16843072, 2130968720, 2130968721, 2130968722, 2130968724, 2130968725, 2130968727,
                2130968845, 2130968846, 2130968848, 2130968849, 2130968851};
        // 42 values, positions 0 to 41. That covers every single-letter and lowercase trailing-0
        // constant, whose largest value is 41.
        attrsY = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968735, 2130968736,
                2130968739, 2130968740, 2130968744, 2130968745, 2130968746, 2130968748, 2130968749, 2130968750,
                2130968751, 2130968752, 2130968753, 2130968754, 2130968759, 2130968760, 2130968761, 2130968763,
                2130968781, 2130968782, 2130968783, 2130968784, 2130968785, 2130968786, 2130968787, 2130968952,
                2130969039, 2130969051, 2130969057, 2130969401, 2130969421, 2130969424, 2130969432, 2130969557,
                2130969561};
        // Seven values, none below 2.13 billion. 2130969418 and 2130969443 recur in attrsU1.
        attrsO0 = new int[]{2130968734, 2130968755, 2130968756, 2130968757, 2130969418, 2130969441, 2130969443};
        attrsW0 = new int[]{2130969067, 2130969069, 2130969070};
        attrsA0 = new int[]{2130968777, 2130968780};
        attrsD0 = new int[]{2130968778, 2130969240, 2130969419};
        attrsH0 = new int[]{2130968669, 2130968670};
        // A one-value array whose value, 2130968669, is also the first of attrsH0; the two are
        // still separate arrays.
        attrsK0 = new int[]{2130968669};
        attrsM0 = new int[]{2130969094, 2130969179};
        attrsP0 = new int[]{16843017, 16843264, 2130969022};
        attrsT0 = new int[]{2130968653, 2130968654, 2130968655, 2130968656};
        attrsY0 = new int[]{16843296};
        // 21 values, positions 0 to 20. 20 is also the largest value given to any trailing-1
        // constant.
        attrsA1 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968660, 2130968661, 2130968861,
                2130968939, 2130969050, 2130969052, 2130969053, 2130969055, 2130969058, 2130969059, 2130969401,
                2130969421, 2130969424, 2130969476, 2130969477};
        attrsU1 = new int[]{2130968733, 2130969418, 2130969443};
        attrsY1 = new int[]{16843277, 2130968887, 2130968888, 2130968889, 2130968890, 2130969320, 2130969391, 2130969651,
                2130969652, 2130969653};
        // Its first four values are also the entries at positions 1 to 4 of attrsA1, in the same
        // order.
        attrsH1 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969078, 2130969087, 2130969088, 2130969095,
                2130969096, 2130969100};
        attrsS1 = new int[]{16843237, 2130968723, 2130968735, 2130968737, 2130968738, 2130968739, 2130969401, 2130969421,
                2130969424, 2130969469, 2130969476, 2130969477};
        // attrsC2 and attrsF2 hold the same two values in the same order, but they are separate
        // arrays. == between them is false while Arrays.equals is true, and writing into one
        // leaves the other unchanged.
        attrsC2 = new int[]{2130968715, 2130969627};
        attrsF2 = new int[]{2130968715, 2130969627};
        // This pair also appears side by side in attrsJ, attrsY, attrsA1, attrsS1 and attrsH3.
        // Each literal is written out separately, so editing one copy does not touch the others.
        attrsI2 = new int[]{2130969421, 2130969424};
        // attrsL2 and attrsP2 differ only in their first value; both end with 16844159 and
        // 2130969178.
        attrsL2 = new int[]{16843958, 16844159, 2130969178};
        attrsP2 = new int[]{16842804, 16844159, 2130969178};
        attrsT2 = new int[]{2130969314};
        attrsV2 = new int[]{2130969240};
        attrsX2 = new int[]{2130968676};
        // Ten numbers that count up by one, except for a gap where 2130968861 would fall; that
        // number appears in attrsA1.
        attrsZ2 = new int[]{2130968856, 2130968857, 2130968858, 2130968859, 2130968860, 2130968862, 2130968863, 2130968864,
                2130968865, 2130968866};
        // 22 values, positions 0 to 21: five smaller values lead, then seventeen larger ones.
        attrsK2 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969030, 2130969031, 2130969105, 2130969106,
                2130969565, 2130969566, 2130969567, 2130969568, 2130969569, 2130969573, 2130969574, 2130969575,
                2130969579, 2130969606, 2130969607, 2130969608, 2130969610};
        // Eight values; 2130968660 and 2130968661 appear side by side here and in attrsA1.
        attrsG3 = new int[]{16843039, 2130968612, 2130968631, 2130968657, 2130968660, 2130968661, 2130968939, 2130969246};
        styleableFontFamily = new int[]{2130969627};
        // Sixteen values, twelve of them below 2.13 billion.
        attrsR3 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
                16843108, 16843692, 16844165, 2130969011, 2130969020, 2130969532, 2130969560};
        styleableTabLayout = new int[]{2130969558};
        // 63 values, positions 0 to 62, the longest array here. 62 is also the largest value any
        // ATTR_INDEX_ constant receives.
        attrsH3 = new int[]{16842766, 16842906, 16843088, 2130968691, 2130968692, 2130968693, 2130968694, 2130968695,
                2130968696, 2130968697, 2130968698, 2130968699, 2130968700, 2130968701, 2130968867, 2130968868,
                2130968869, 2130968870, 2130968871, 2130968872, 2130968944, 2130968945, 2130968946, 2130968947,
                2130968948, 2130968949, 2130968957, 2130968958, 2130968959, 2130968960, 2130968961, 2130968962,
                2130968963, 2130968967, 2130969034, 2130969035, 2130969036, 2130969037, 2130969042, 2130969043,
                2130969044, 2130969045, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969358,
                2130969359, 2130969360, 2130969380, 2130969381, 2130969382, 2130969421, 2130969424, 2130969461,
                2130969462, 2130969463, 2130969464, 2130969465, 2130969484, 2130969485, 2130969486};
        styleableSearchView = new int[]{16842804, 2130968950, 2130968951};
        // Seven values; the last, 2130968660, also appears in attrsJ, attrsA1 and attrsG3.
        styleableToolbar = new int[]{16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968660};
    }
}
