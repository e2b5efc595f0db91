/*
 * Holds only static data and no methods: 410 int constants, VALUE_001 to VALUE_410, and 143 int
 * arrays, ATTRS_001 to ATTRS_143, all set when the class is initialized. Going by the class
 * comment, each array is an ordered list of attribute ids and the constants are positions inside
 * those arrays, so an id is fetched by indexing an array with a constant. No field here links a
 * given constant to a given array. That pairing exists only where the two are used together, so
 * the order of entries inside each array is part of the contract. The class is abstract and has
 * only static members, so it is read through its name.
 */
package app.resources;

/**
 * Styleable attribute id arrays and the indices of single attributes within them.
 */
public abstract class ResourceIds {
    /**
     * 0x0C is decimal 12, so this is a valid position only in an array of at least 13 entries;
     * against the 29-entry ATTRS_001 it would select index 12, 0x7f0401bd. Each VALUE_ field is a
     * static final int set from a constant expression, so Java copies the number into every class
     * compiled against it. After a value here changes, every class that reads it must be
     * recompiled, or it keeps using the old number.
     */
    public static final int VALUE_001 = 0x0000000C;
    /**
     * 0x22 is decimal 34, which needs an array of 35 or more entries. Only ATTRS_019, ATTRS_030,
     * ATTRS_039, ATTRS_040, ATTRS_042, ATTRS_067, ATTRS_102 and ATTRS_133 are that long. Indexing
     * a shorter array with it throws ArrayIndexOutOfBoundsException instead of returning some
     * other id.
     */
    public static final int VALUE_002 = 0x00000022;
    public static final int VALUE_003 = 0x00000015;
    public static final int VALUE_004 = 0x00000008;
    /**
     * Holds 8, the same number as VALUE_004. Equal numbers do not clash, because a position has
     * meaning only against its own array. The two are separate constants, so editing one leaves
     * the other as it is. Merging them into one name would tie together positions that can move
     * independently.
     */
    public static final int VALUE_005 = 0x00000008;
    public static final int VALUE_006 = 0x00000012;
    public static final int VALUE_007 = 0x0000001A;
    public static final int VALUE_008 = 0x0000000D;
    public static final int VALUE_009 = 0x00000023;
    /**
     * Zero is the first slot, which exists in every array here except the two built with new
     * int[0], ATTRS_004 and ATTRS_014. Indexing either of those with 0 throws
     * ArrayIndexOutOfBoundsException, because their length is zero.
     */
    public static final int VALUE_010 = 0x00000000;
    public static final int VALUE_011 = 0x00000009;
    public static final int VALUE_012 = 0x00000009;
    public static final int VALUE_013 = 0x00000013;
    public static final int VALUE_014 = 0x0000001B;
    public static final int VALUE_015 = 0x0000000E;
    public static final int VALUE_016 = 0x00000024;
    public static final int VALUE_017 = 0x00000000;
    /**
     * 1 is the second slot, so it needs an array of at least two entries. Single-entry arrays such
     * as ATTRS_002, ATTRS_003 and ATTRS_047 accept only index 0, and reading position 1 in them
     * throws.
     */
    public static final int VALUE_018 = 0x00000001;
    public static final int VALUE_019 = 0x0000000A;
    public static final int VALUE_020 = 0x00000014;
    public static final int VALUE_021 = 0x0000001C;
    public static final int VALUE_022 = 0x0000000F;
    public static final int VALUE_023 = 0x00000025;
    public static final int VALUE_024 = 0x00000000;
    public static final int VALUE_025 = 0x00000001;
    public static final int VALUE_026 = 0x00000002;
    public static final int VALUE_027 = 0x0000000B;
    public static final int VALUE_028 = 0x00000015;
    public static final int VALUE_029 = 0x0000001D;
    public static final int VALUE_030 = 0x00000010;
    public static final int VALUE_031 = 0x00000027;
    public static final int VALUE_032 = 0x00000001;
    public static final int VALUE_033 = 0x00000002;
    public static final int VALUE_034 = 0x0000000C;
    public static final int VALUE_035 = 0x00000002;
    public static final int VALUE_036 = 0x00000016;
    public static final int VALUE_037 = 0x0000001E;
    public static final int VALUE_038 = 0x00000011;
    public static final int VALUE_039 = 0x00000028;
    public static final int VALUE_040 = 0x00000002;
    public static final int VALUE_041 = 0x00000003;
    public static final int VALUE_042 = 0x0000000D;
    public static final int VALUE_043 = 0x00000003;
    public static final int VALUE_044 = 0x00000017;
    public static final int VALUE_045 = 0x0000001F;
    public static final int VALUE_046 = 0x00000000;
    public static final int VALUE_047 = 0x00000012;
    /**
     * 0x29 is decimal 41, exactly the last slot of the 42-entry ATTRS_030, which holds 0x7f040498
     * there. Any larger value, or removing one entry from ATTRS_030, would put this position out
     * of range for that array.
     */
    public static final int VALUE_048 = 0x00000029;
    public static final int VALUE_049 = 0x00000000;
    public static final int VALUE_050 = 0x0000000E;
    public static final int VALUE_051 = 0x00000004;
    public static final int VALUE_052 = 0x00000018;
    public static final int VALUE_053 = 0x00000020;
    public static final int VALUE_054 = 0x00000001;
    public static final int VALUE_055 = 0x00000013;
    public static final int VALUE_056 = 0x00000001;
    public static final int VALUE_057 = 0x00000001;
    public static final int VALUE_058 = 0x0000000F;
    public static final int VALUE_059 = 0x00000005;
    public static final int VALUE_060 = 0x00000019;
    public static final int VALUE_061 = 0x00000021;
    public static final int VALUE_062 = 0x00000002;
    public static final int VALUE_063 = 0x00000014;
    public static final int VALUE_064 = 0x00000002;
    public static final int VALUE_065 = 0x00000002;
    public static final int VALUE_066 = 0x00000010;
    public static final int VALUE_067 = 0x00000006;
    public static final int VALUE_068 = 0x0000001A;
    public static final int VALUE_069 = 0x00000022;
    public static final int VALUE_070 = 0x00000003;
    public static final int VALUE_071 = 0x00000015;
    public static final int VALUE_072 = 0x00000003;
    public static final int VALUE_073 = 0x00000003;
    public static final int VALUE_074 = 0x00000011;
    public static final int VALUE_075 = 0x00000023;
    public static final int VALUE_076 = 0x00000004;
    public static final int VALUE_077 = 0x00000017;
    public static final int VALUE_078 = 0x00000000;
    public static final int VALUE_079 = 0x00000004;
    public static final int VALUE_080 = 0x00000004;
    public static final int VALUE_081 = 0x00000012;
    public static final int VALUE_082 = 0x00000000;
    public static final int VALUE_083 = 0x00000024;
    public static final int VALUE_084 = 0x00000005;
    public static final int VALUE_085 = 0x00000001;
    public static final int VALUE_086 = 0x00000005;
    public static final int VALUE_087 = 0x00000013;
    public static final int VALUE_088 = 0x00000001;
    public static final int VALUE_089 = 0x00000025;
    public static final int VALUE_090 = 0x00000006;
    public static final int VALUE_091 = 0x00000007;
    public static final int VALUE_092 = 0x00000014;
    public static final int VALUE_093 = 0x00000000;
    public static final int VALUE_094 = 0x00000002;
    /**
     * 0x26 is decimal 38, which fits arrays of 39 or more entries: ATTRS_019, ATTRS_030,
     * ATTRS_039, ATTRS_040, ATTRS_042, ATTRS_067 and ATTRS_133. The 36-entry ATTRS_102 is too
     * short, because its last index is 35.
     */
    public static final int VALUE_095 = 0x00000026;
    public static final int VALUE_096 = 0x00000007;
    public static final int VALUE_097 = 0x00000000;
    public static final int VALUE_098 = 0x00000008;
    public static final int VALUE_099 = 0x00000015;
    public static final int VALUE_100 = 0x00000001;
    public static final int VALUE_101 = 0x00000003;
    public static final int VALUE_102 = 0x00000027;
    public static final int VALUE_103 = 0x00000008;
    public static final int VALUE_104 = 0x00000001;
    public static final int VALUE_105 = 0x00000009;
    public static final int VALUE_106 = 0x00000016;
    public static final int VALUE_107 = 0x00000002;
    public static final int VALUE_108 = 0x00000004;
    public static final int VALUE_109 = 0x00000028;
    public static final int VALUE_110 = 0x00000009;
    public static final int VALUE_111 = 0x00000000;
    public static final int VALUE_112 = 0x00000002;
    public static final int VALUE_113 = 0x0000000A;
    public static final int VALUE_114 = 0x00000017;
    public static final int VALUE_115 = 0x00000003;
    public static final int VALUE_116 = 0x00000005;
    public static final int VALUE_117 = 0x00000029;
    public static final int VALUE_118 = 0x0000000A;
    public static final int VALUE_119 = 0x00000018;
    public static final int VALUE_120 = 0x00000004;
    public static final int VALUE_121 = 0x00000006;
    /**
     * 0x2A is decimal 42, one past the last slot of ATTRS_030, so it cannot be a position in that
     * array. It fits only ATTRS_019, ATTRS_039, ATTRS_040, ATTRS_042, ATTRS_067 and ATTRS_133,
     * each of which has at least 43 entries.
     */
    public static final int VALUE_122 = 0x0000002A;
    public static final int VALUE_123 = 0x0000000B;
    public static final int VALUE_124 = 0x00000000;
    public static final int VALUE_125 = 0x00000019;
    public static final int VALUE_126 = 0x00000005;
    public static final int VALUE_127 = 0x00000007;
    public static final int VALUE_128 = 0x0000002B;
    public static final int VALUE_129 = 0x0000000C;
    public static final int VALUE_130 = 0x00000000;
    public static final int VALUE_131 = 0x00000001;
    public static final int VALUE_132 = 0x0000001A;
    public static final int VALUE_133 = 0x00000006;
    public static final int VALUE_134 = 0x00000008;
    public static final int VALUE_135 = 0x0000002C;
    public static final int VALUE_136 = 0x0000000D;
    public static final int VALUE_137 = 0x00000001;
    public static final int VALUE_138 = 0x00000002;
    public static final int VALUE_139 = 0x0000001B;
    public static final int VALUE_140 = 0x00000007;
    public static final int VALUE_141 = 0x00000009;
    public static final int VALUE_142 = 0x0000002D;
    public static final int VALUE_143 = 0x0000000E;
    public static final int VALUE_144 = 0x00000002;
    public static final int VALUE_145 = 0x00000003;
    public static final int VALUE_146 = 0x0000001C;
    public static final int VALUE_147 = 0x00000008;
    public static final int VALUE_148 = 0x0000000A;
    public static final int VALUE_149 = 0x0000002E;
    public static final int VALUE_150 = 0x0000000F;
    public static final int VALUE_151 = 0x00000003;
    public static final int VALUE_152 = 0x00000004;
    public static final int VALUE_153 = 0x00000000;
    public static final int VALUE_154 = 0x0000001F;
    public static final int VALUE_155 = 0x00000009;
    public static final int VALUE_156 = 0x0000000C;
    public static final int VALUE_157 = 0x0000002F;
    public static final int VALUE_158 = 0x00000010;
    public static final int VALUE_159 = 0x00000004;
    public static final int VALUE_160 = 0x00000005;
    public static final int VALUE_161 = 0x00000001;
    public static final int VALUE_162 = 0x00000020;
    public static final int VALUE_163 = 0x0000000E;
    public static final int VALUE_164 = 0x00000030;
    public static final int VALUE_165 = 0x00000011;
    public static final int VALUE_166 = 0x00000005;
    public static final int VALUE_167 = 0x00000006;
    public static final int VALUE_168 = 0x00000002;
    public static final int VALUE_169 = 0x00000021;
    public static final int VALUE_170 = 0x00000031;
    public static final int VALUE_171 = 0x00000012;
    public static final int VALUE_172 = 0x00000006;
    public static final int VALUE_173 = 0x00000007;
    public static final int VALUE_174 = 0x00000003;
    public static final int VALUE_175 = 0x00000022;
    public static final int VALUE_176 = 0x00000000;
    public static final int VALUE_177 = 0x00000032;
    public static final int VALUE_178 = 0x00000013;
    public static final int VALUE_179 = 0x00000007;
    public static final int VALUE_180 = 0x00000000;
    public static final int VALUE_181 = 0x00000008;
    public static final int VALUE_182 = 0x00000004;
    public static final int VALUE_183 = 0x00000023;
    public static final int VALUE_184 = 0x00000033;
    public static final int VALUE_185 = 0x00000014;
    public static final int VALUE_186 = 0x00000008;
    public static final int VALUE_187 = 0x00000001;
    public static final int VALUE_188 = 0x00000009;
    public static final int VALUE_189 = 0x00000000;
    /**
     * 0x34 is decimal 52. The values are written in hex, so reading the digits as decimal 34 would
     * point at a slot eighteen places earlier. Always convert before counting entries in an array.
     */
    public static final int VALUE_190 = 0x00000034;
    public static final int VALUE_191 = 0x00000015;
    public static final int VALUE_192 = 0x00000009;
    public static final int VALUE_193 = 0x00000002;
    public static final int VALUE_194 = 0x00000000;
    public static final int VALUE_195 = 0x00000001;
    public static final int VALUE_196 = 0x00000035;
    public static final int VALUE_197 = 0x00000016;
    public static final int VALUE_198 = 0x0000000A;
    public static final int VALUE_199 = 0x00000003;
    public static final int VALUE_200 = 0x00000001;
    public static final int VALUE_201 = 0x00000002;
    public static final int VALUE_202 = 0x00000036;
    public static final int VALUE_203 = 0x00000017;
    public static final int VALUE_204 = 0x0000000B;
    public static final int VALUE_205 = 0x00000004;
    public static final int VALUE_206 = 0x00000000;
    public static final int VALUE_207 = 0x00000002;
    public static final int VALUE_208 = 0x00000003;
    public static final int VALUE_209 = 0x00000037;
    public static final int VALUE_210 = 0x00000018;
    public static final int VALUE_211 = 0x0000000C;
    public static final int VALUE_212 = 0x00000005;
    public static final int VALUE_213 = 0x00000001;
    public static final int VALUE_214 = 0x00000003;
    public static final int VALUE_215 = 0x00000000;
    public static final int VALUE_216 = 0x00000004;
    public static final int VALUE_217 = 0x00000038;
    public static final int VALUE_218 = 0x00000019;
    public static final int VALUE_219 = 0x0000000D;
    public static final int VALUE_220 = 0x00000000;
    public static final int VALUE_221 = 0x00000006;
    public static final int VALUE_222 = 0x00000002;
    public static final int VALUE_223 = 0x00000004;
    public static final int VALUE_224 = 0x00000001;
    public static final int VALUE_225 = 0x00000005;
    public static final int VALUE_226 = 0x00000039;
    public static final int VALUE_227 = 0x0000001A;
    public static final int VALUE_228 = 0x0000000E;
    public static final int VALUE_229 = 0x00000001;
    public static final int VALUE_230 = 0x00000003;
    public static final int VALUE_231 = 0x00000005;
    public static final int VALUE_232 = 0x00000000;
    public static final int VALUE_233 = 0x00000002;
    public static final int VALUE_234 = 0x00000006;
    public static final int VALUE_235 = 0x0000003A;
    public static final int VALUE_236 = 0x0000000F;
    public static final int VALUE_237 = 0x00000000;
    public static final int VALUE_238 = 0x00000004;
    public static final int VALUE_239 = 0x00000006;
    public static final int VALUE_240 = 0x00000007;
    public static final int VALUE_241 = 0x0000003B;
    public static final int VALUE_242 = 0x00000010;
    public static final int VALUE_243 = 0x00000000;
    public static final int VALUE_244 = 0x00000001;
    public static final int VALUE_245 = 0x00000006;
    public static final int VALUE_246 = 0x00000007;
    public static final int VALUE_247 = 0x00000000;
    public static final int VALUE_248 = 0x00000008;
    public static final int VALUE_249 = 0x0000003C;
    public static final int VALUE_250 = 0x00000011;
    public static final int VALUE_251 = 0x00000001;
    public static final int VALUE_252 = 0x00000002;
    public static final int VALUE_253 = 0x00000007;
    public static final int VALUE_254 = 0x00000008;
    public static final int VALUE_255 = 0x00000001;
    public static final int VALUE_256 = 0x00000009;
    public static final int VALUE_257 = 0x0000003D;
    public static final int VALUE_258 = 0x00000000;
    public static final int VALUE_259 = 0x00000012;
    public static final int VALUE_260 = 0x00000002;
    public static final int VALUE_261 = 0x00000003;
    public static final int VALUE_262 = 0x00000008;
    public static final int VALUE_263 = 0x00000009;
    public static final int VALUE_264 = 0x00000000;
    public static final int VALUE_265 = 0x00000002;
    public static final int VALUE_266 = 0x0000000A;
    /**
     * 0x40 is decimal 64, which needs at least 65 entries. Only ATTRS_019 (127), ATTRS_039 (109),
     * ATTRS_040 (90), ATTRS_042 (111), ATTRS_067 (67) and ATTRS_133 (74) are that long.
     */
    public static final int VALUE_267 = 0x00000040;
    public static final int VALUE_268 = 0x00000000;
    public static final int VALUE_269 = 0x00000001;
    public static final int VALUE_270 = 0x00000013;
    public static final int VALUE_271 = 0x00000003;
    public static final int VALUE_272 = 0x00000004;
    public static final int VALUE_273 = 0x00000009;
    public static final int VALUE_274 = 0x0000000A;
    public static final int VALUE_275 = 0x00000003;
    public static final int VALUE_276 = 0x0000000B;
    public static final int VALUE_277 = 0x00000041;
    public static final int VALUE_278 = 0x00000001;
    public static final int VALUE_279 = 0x00000002;
    public static final int VALUE_280 = 0x00000014;
    public static final int VALUE_281 = 0x00000004;
    public static final int VALUE_282 = 0x00000005;
    public static final int VALUE_283 = 0x0000000A;
    public static final int VALUE_284 = 0x0000000B;
    public static final int VALUE_285 = 0x00000000;
    public static final int VALUE_286 = 0x00000004;
    public static final int VALUE_287 = 0x0000000C;
    /**
     * 0x42 is decimal 66, exactly the last slot of the 67-entry ATTRS_067, which holds 0x7f040338
     * there. Inserting an entry before that slot in ATTRS_067 would move that id to 67 and leave
     * 66 pointing at its neighbour.
     */
    public static final int VALUE_288 = 0x00000042;
    public static final int VALUE_289 = 0x00000002;
    public static final int VALUE_290 = 0x00000015;
    public static final int VALUE_291 = 0x00000005;
    public static final int VALUE_292 = 0x00000006;
    public static final int VALUE_293 = 0x0000000C;
    public static final int VALUE_294 = 0x00000005;
    public static final int VALUE_295 = 0x0000000D;
    public static final int VALUE_296 = 0x00000043;
    public static final int VALUE_297 = 0x00000003;
    public static final int VALUE_298 = 0x00000000;
    public static final int VALUE_299 = 0x00000016;
    public static final int VALUE_300 = 0x00000006;
    public static final int VALUE_301 = 0x00000007;
    public static final int VALUE_302 = 0x0000000D;
    public static final int VALUE_303 = 0x00000000;
    public static final int VALUE_304 = 0x00000006;
    public static final int VALUE_305 = 0x0000000E;
    public static final int VALUE_306 = 0x00000044;
    public static final int VALUE_307 = 0x00000004;
    public static final int VALUE_308 = 0x00000001;
    public static final int VALUE_309 = 0x00000017;
    public static final int VALUE_310 = 0x00000007;
    public static final int VALUE_311 = 0x00000008;
    public static final int VALUE_312 = 0x0000000E;
    public static final int VALUE_313 = 0x00000007;
    public static final int VALUE_314 = 0x0000000F;
    public static final int VALUE_315 = 0x00000045;
    public static final int VALUE_316 = 0x00000005;
    public static final int VALUE_317 = 0x00000002;
    public static final int VALUE_318 = 0x00000018;
    public static final int VALUE_319 = 0x00000008;
    public static final int VALUE_320 = 0x00000009;
    public static final int VALUE_321 = 0x00000000;
    public static final int VALUE_322 = 0x0000000F;
    public static final int VALUE_323 = 0x00000008;
    public static final int VALUE_324 = 0x00000010;
    public static final int VALUE_325 = 0x00000046;
    public static final int VALUE_326 = 0x00000006;
    public static final int VALUE_327 = 0x00000003;
    public static final int VALUE_328 = 0x00000019;
    public static final int VALUE_329 = 0x00000009;
    public static final int VALUE_330 = 0x0000000A;
    public static final int VALUE_331 = 0x00000001;
    public static final int VALUE_332 = 0x00000009;
    public static final int VALUE_333 = 0x00000011;
    public static final int VALUE_334 = 0x00000047;
    public static final int VALUE_335 = 0x00000007;
    public static final int VALUE_336 = 0x00000004;
    public static final int VALUE_337 = 0x0000001A;
    public static final int VALUE_338 = 0x0000000A;
    public static final int VALUE_339 = 0x0000000B;
    public static final int VALUE_340 = 0x00000000;
    public static final int VALUE_341 = 0x0000000A;
    public static final int VALUE_342 = 0x00000012;
    public static final int VALUE_343 = 0x00000048;
    public static final int VALUE_344 = 0x00000008;
    public static final int VALUE_345 = 0x00000005;
    public static final int VALUE_346 = 0x0000001B;
    public static final int VALUE_347 = 0x0000000B;
    public static final int VALUE_348 = 0x0000000C;
    public static final int VALUE_349 = 0x00000000;
    public static final int VALUE_350 = 0x00000001;
    public static final int VALUE_351 = 0x00000001;
    public static final int VALUE_352 = 0x0000000B;
    public static final int VALUE_353 = 0x00000013;
    /**
     * 0x49, decimal 73, is the largest value among the VALUE_ constants, so any array it indexes
     * needs at least 74 entries. ATTRS_133 has exactly 74, which makes 73 its last slot, holding
     * 0x7f040437. ATTRS_019, ATTRS_039, ATTRS_040 and ATTRS_042 are longer.
     */
    public static final int VALUE_354 = 0x00000049;
    public static final int VALUE_355 = 0x00000006;
    public static final int VALUE_356 = 0x0000001C;
    public static final int VALUE_357 = 0x0000000C;
    public static final int VALUE_358 = 0x0000000D;
    public static final int VALUE_359 = 0x00000001;
    public static final int VALUE_360 = 0x00000002;
    public static final int VALUE_361 = 0x00000002;
    public static final int VALUE_362 = 0x0000000C;
    public static final int VALUE_363 = 0x00000014;
    public static final int VALUE_364 = 0x00000007;
    public static final int VALUE_365 = 0x0000001D;
    public static final int VALUE_366 = 0x0000000F;
    public static final int VALUE_367 = 0x0000000E;
    public static final int VALUE_368 = 0x00000003;
    public static final int VALUE_369 = 0x00000003;
    public static final int VALUE_370 = 0x0000000D;
    public static final int VALUE_371 = 0x00000015;
    public static final int VALUE_372 = 0x00000000;
    public static final int VALUE_373 = 0x00000000;
    public static final int VALUE_374 = 0x00000008;
    public static final int VALUE_375 = 0x0000001E;
    public static final int VALUE_376 = 0x00000010;
    public static final int VALUE_377 = 0x0000000F;
    public static final int VALUE_378 = 0x00000004;
    public static final int VALUE_379 = 0x00000004;
    public static final int VALUE_380 = 0x0000000E;
    public static final int VALUE_381 = 0x00000016;
    public static final int VALUE_382 = 0x00000001;
    public static final int VALUE_383 = 0x00000001;
    public static final int VALUE_384 = 0x00000009;
    public static final int VALUE_385 = 0x0000001F;
    public static final int VALUE_386 = 0x00000010;
    public static final int VALUE_387 = 0x00000000;
    public static final int VALUE_388 = 0x00000005;
    public static final int VALUE_389 = 0x00000005;
    public static final int VALUE_390 = 0x0000000F;
    public static final int VALUE_391 = 0x00000017;
    public static final int VALUE_392 = 0x00000002;
    public static final int VALUE_393 = 0x00000002;
    public static final int VALUE_394 = 0x0000000A;
    public static final int VALUE_395 = 0x00000020;
    public static final int VALUE_396 = 0x00000000;
    public static final int VALUE_397 = 0x00000013;
    public static final int VALUE_398 = 0x00000001;
    public static final int VALUE_399 = 0x00000006;
    public static final int VALUE_400 = 0x00000006;
    public static final int VALUE_401 = 0x00000010;
    public static final int VALUE_402 = 0x00000018;
    public static final int VALUE_403 = 0x0000000B;
    public static final int VALUE_404 = 0x00000021;
    public static final int VALUE_405 = 0x00000014;
    public static final int VALUE_406 = 0x00000002;
    public static final int VALUE_407 = 0x00000007;
    public static final int VALUE_408 = 0x00000007;
    public static final int VALUE_409 = 0x00000011;
    /**
     * 0x19 is decimal 25. Against ATTRS_001 it would select 0x7f040430, the 26th entry. Constants
     * are read by name, not by where they sit in this list, so their order of declaration carries
     * no meaning.
     */
    public static final int VALUE_410 = 0x00000019;
    /**
     * 29 entries, so valid positions run from 0 to 28 (0x1C). The ids are in ascending numeric
     * order, and every entry is below 0x80000000, so that order is the same whether the ints are
     * compared as signed or unsigned. Inserting an id in the middle shifts each later entry up by
     * one, so any position constant that points past the insertion point must grow by one to keep
     * naming the same id.
     */
    public static final int[] ATTRS_001 = new int[]{
            0x7f04004c,0x7f040053,0x7f040054,0x7f04012f,0x7f040130,0x7f040131,0x7f040132,0x7f040133,
            0x7f040134,0x7f04017d,0x7f04019a,0x7f04019b,0x7f0401bd,0x7f04023c,0x7f040244,0x7f04024a,
            0x7f04024b,0x7f04024f,0x7f04025d,0x7f040275,0x7f0402ed,0x7f04036a,0x7f0403a5,0x7f0403b8,
            0x7f0403b9,0x7f040430,0x7f040434,0x7f0404b3,0x7f0404c1
    };
    /**
     * One entry, so 0 is its only valid position. Array fields are not compile-time constants, so
     * readers see the contents at run time, while the VALUE_ positions are copied into readers
     * when they compile. If entries move, the arrays and the matching constants must change
     * together, and readers must be rebuilt to pick up the new positions.
     */
    public static final int[] ATTRS_002 = new int[]{
            0x010100b3
    };
    /**
     * Its single id, 0x0101013f, also appears at different positions elsewhere: index 11 in
     * ATTRS_039, 9 in ATTRS_040, 3 in ATTRS_133 and 4 in ATTRS_136. A position is therefore only
     * meaningful together with the array it indexes, never for the id alone.
     */
    public static final int[] ATTRS_003 = new int[]{
            0x0101013f
    };
    /**
     * Zero-length array. Its length is 0, a loop over it runs no times, and any index at all
     * throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] ATTRS_004 = new int[0];
    /**
     * Six entries, positions 0 to 5. Several ids repeat from ATTRS_001 at other positions:
     * 0x7f04023c is index 3 here but 13 there, and 0x7f0404c1 is index 5 here but 28 there. Only
     * 0x7f04004c and 0x7f040053 keep the same slots, 0 and 1.
     */
    public static final int[] ATTRS_005 = new int[]{
            0x7f04004c,0x7f040053,0x7f0400dc,0x7f04023c,0x7f040434,0x7f0404c1
    };
    public static final int[] ATTRS_006 = new int[]{
            0x7f0401de,0x7f040263
    };
    /**
     * Eight entries. The one id starting 0x0101 comes first, because the entries run in ascending
     * numeric order and 0x010100f2 is smaller than any 0x7f04 value. The same id is at index 1 in
     * ATTRS_129.
     */
    public static final int[] ATTRS_007 = new int[]{
            0x010100f2,0x7f040094,0x7f040097,0x7f0402e2,0x7f0402e3,0x7f040365,0x7f0403f7,0x7f0403ff
    };
    /**
     * Same six ids, in the same order, as ATTRS_124, but the two are separate array objects.
     * Comparing the fields with == gives false, while java.util.Arrays.equals gives true. Changing
     * the contents of one does not change the other.
     */
    public static final int[] ATTRS_008 = new int[]{
            0x0101011c,0x01010194,0x01010195,0x01010196,0x0101030c,0x0101030d
    };
    public static final int[] ATTRS_009 = new int[]{
            0x010100d0,0x01010199
    };
    /**
     * 0x01010199 sits at index 0 here, at index 1 in ATTRS_009 and as the only entry of ATTRS_125.
     * It is a worked case of one id taking a different position in each array that lists it.
     */
    public static final int[] ATTRS_010 = new int[]{
            0x01010199,0x01010449,0x0101044a,0x0101044b
    };
    public static final int[] ATTRS_011 = new int[]{
            0x010100d4,0x0101048f,0x01010540,0x7f0401bd,0x7f0401df,0x7f0402d7,0x7f0402d8,0x7f0402d9,
            0x7f040426
    };
    public static final int[] ATTRS_012 = new int[]{
            0x7f04041d,0x7f04041e,0x7f040422,0x7f040423
    };
    public static final int[] ATTRS_013 = new int[]{
            0x7f0402d4,0x7f0402d5,0x7f0402d6
    };
    /**
     * A second zero-length array, separate from ATTRS_004. The two are distinct objects, so ==
     * between them is false even though both have length 0 and hold nothing.
     */
    public static final int[] ATTRS_014 = new int[0];
    public static final int[] ATTRS_015 = new int[]{
            0x01010119,0x7f040411,0x7f0404b0,0x7f0404b1
    };
    public static final int[] ATTRS_016 = new int[]{
            0x01010142,0x7f0404aa,0x7f0404ab,0x7f0404ac
    };
    public static final int[] ATTRS_017 = new int[]{
            0x01010034,0x0101016d,0x0101016e,0x0101016f,0x01010170,0x01010392,0x01010393
    };
    /**
     * 22 entries, positions 0 to 21. Its last two ids, 0x7f040466 and 0x7f040497, are also the
     * last two of the 16-entry ATTRS_131, but there they sit at 14 and 15 rather than 20 and 21.
     */
    public static final int[] ATTRS_018 = new int[]{
            0x01010034,0x7f040045,0x7f040046,0x7f040047,0x7f040048,0x7f040049,0x7f0401a7,0x7f0401a8,
            0x7f0401a9,0x7f0401aa,0x7f0401ac,0x7f0401ad,0x7f0401ae,0x7f0401af,0x7f0401c1,0x7f040201,
            0x7f040225,0x7f04022e,0x7f040292,0x7f0402db,0x7f040466,0x7f040497
    };
    /**
     * The longest array, 127 entries, with positions 0 to 126 (0x7E). It ends with 0x7f040500.
     * Every VALUE_ constant is at most 73, so each fits inside it. The entries are in ascending
     * order, so a new id belongs at its sorted place, shifting later positions.
     */
    public static final int[] ATTRS_019 = new int[]{
            0x01010057,0x010100ae,0x7f040001,0x7f040002,0x7f040003,0x7f040004,0x7f040005,0x7f040006,
            0x7f040007,0x7f040008,0x7f040009,0x7f04000a,0x7f04000b,0x7f04000c,0x7f04000d,0x7f04000f,
            0x7f040010,0x7f040011,0x7f040012,0x7f040013,0x7f040014,0x7f040015,0x7f040016,0x7f040017,
            0x7f040018,0x7f040019,0x7f04001a,0x7f04001b,0x7f04001c,0x7f04001d,0x7f04001e,0x7f04001f,
            0x7f040020,0x7f040021,0x7f040027,0x7f04002b,0x7f04002c,0x7f04002d,0x7f04002e,0x7f040043,
            0x7f040079,0x7f04008c,0x7f04008d,0x7f04008e,0x7f04008f,0x7f040090,0x7f040099,0x7f04009a,
            0x7f0400ac,0x7f0400b7,0x7f0400e9,0x7f0400ea,0x7f0400eb,0x7f0400ed,0x7f0400ee,0x7f0400ef,
            0x7f0400f0,0x7f040109,0x7f04010b,0x7f040121,0x7f04013e,0x7f040191,0x7f040196,0x7f040197,
            0x7f04019d,0x7f0401a2,0x7f0401b4,0x7f0401b5,0x7f0401b9,0x7f0401ba,0x7f0401bc,0x7f04024a,
            0x7f04025b,0x7f0402de,0x7f0402df,0x7f0402e0,0x7f0402e1,0x7f0402e4,0x7f0402e5,0x7f0402e6,
            0x7f0402e7,0x7f0402e8,0x7f0402e9,0x7f0402ea,0x7f0402eb,0x7f0402ec,0x7f040388,0x7f040389,
            0x7f04038a,0x7f0403a4,0x7f0403a6,0x7f0403bd,0x7f0403bf,0x7f0403c0,0x7f0403c1,0x7f0403d6,
            0x7f0403db,0x7f0403dd,0x7f0403de,0x7f04040a,0x7f04040b,0x7f040440,0x7f04047d,0x7f04047f,
            0x7f040480,0x7f040481,0x7f040483,0x7f040484,0x7f040485,0x7f040486,0x7f04048c,0x7f04048d,
            0x7f0404c4,0x7f0404c5,0x7f0404c7,0x7f0404c8,0x7f0404ed,0x7f0404f7,0x7f0404f8,0x7f0404f9,
            0x7f0404fa,0x7f0404fb,0x7f0404fc,0x7f0404fd,0x7f0404fe,0x7f0404ff,0x7f040500
    };
    public static final int[] ATTRS_020 = new int[]{
            0x7f040042,0x7f04004d,0x7f040057,0x7f040058,0x7f040059,0x7f04005a,0x7f04005b,0x7f04005d,
            0x7f04005e,0x7f04005f,0x7f040060,0x7f040061,0x7f040062,0x7f040063,0x7f040064,0x7f040065,
            0x7f040066,0x7f040067,0x7f04024c,0x7f04024d,0x7f040291,0x7f040327,0x7f04032b,0x7f040372,
            0x7f040374,0x7f0404eb,0x7f0404ec
    };
    public static final int[] ATTRS_021 = new int[]{
            0x01010139,0x7f040241,0x7f04025e,0x7f040335,0x7f0403ef,0x7f0403f1,0x7f0404d0,0x7f0404d3,
            0x7f0404d8
    };
    /**
     * 17 entries. 0x7f0401bd is at index 2 here, against index 12 in ATTRS_001 and index 0 in
     * ATTRS_047, so three arrays place that one id at three different positions.
     */
    public static final int[] ATTRS_022 = new int[]{
            0x7f040029,0x7f040055,0x7f0401bd,0x7f0401f1,0x7f0401f2,0x7f0401f3,0x7f0401f4,0x7f0401f5,
            0x7f0401f6,0x7f0401f7,0x7f040245,0x7f040330,0x7f040369,0x7f040380,0x7f040382,0x7f040383,
            0x7f0403c7
    };
    public static final int[] ATTRS_023 = new int[]{
            0x01010140,0x7f040127,0x7f04026f,0x7f0403e1,0x7f0403e9
    };
    /**
     * 24 entries, positions 0 to 23. 0x7f0403e1 and 0x7f0403e9 are at 21 and 22, the same pair
     * that makes up all of ATTRS_084, where they are at 0 and 1.
     */
    public static final int[] ATTRS_024 = new int[]{
            0x0101011f,0x01010120,0x01010440,0x7f040055,0x7f04006e,0x7f04006f,0x7f040070,0x7f040071,
            0x7f040072,0x7f040074,0x7f040075,0x7f040076,0x7f040077,0x7f040236,0x7f0402f2,0x7f0402f3,
            0x7f0402f4,0x7f040380,0x7f040382,0x7f040383,0x7f040387,0x7f0403e1,0x7f0403e9,0x7f0403ee
    };
    public static final int[] ATTRS_025 = new int[]{
            0x7f040032
    };
    public static final int[] ATTRS_026 = new int[]{
            0x7f0403bc,0x7f0403ec
    };
    public static final int[] ATTRS_027 = new int[]{
            0x0101013f,0x01010140,0x7f04009d,0x7f04009e,0x7f04009f,0x7f0400a1,0x7f0400a2,0x7f0400a3,
            0x7f040135,0x7f040136,0x7f040138,0x7f040139,0x7f04013b
    };
    public static final int[] ATTRS_028 = new int[]{
            0x7f0400a5
    };
    public static final int[] ATTRS_029 = new int[]{
            0x01010108,0x7f0400a9,0x7f0400aa,0x7f0400ab
    };
    /**
     * 42 entries, positions 0 to 41 (0x29). The first seven ids start with 0x0101 and the
     * remaining 35 with 0x7f04.
     */
    public static final int[] ATTRS_030 = new int[]{
            0x01010034,0x01010095,0x01010098,0x010100ab,0x0101011f,0x0101014f,0x010101e5,0x7f0400af,
            0x7f0400b0,0x7f0400b4,0x7f0400b5,0x7f0400b8,0x7f0400b9,0x7f0400ba,0x7f0400bc,0x7f0400bd,
            0x7f0400be,0x7f0400bf,0x7f0400c0,0x7f0400c1,0x7f0400c2,0x7f0400c7,0x7f0400c8,0x7f0400c9,
            0x7f0400cb,0x7f0400d5,0x7f0400d6,0x7f0400d7,0x7f0400d8,0x7f0400d9,0x7f0400da,0x7f0400db,
            0x7f0401cf,0x7f040242,0x7f040250,0x7f040255,0x7f0403ca,0x7f0403e1,0x7f0403e9,0x7f0403f3,
            0x7f04048e,0x7f040498
    };
    public static final int[] ATTRS_031 = new int[]{
            0x7f0400ae,0x7f0400c3,0x7f0400c4,0x7f0400c5,0x7f0403df,0x7f040400,0x7f040402
    };
    public static final int[] ATTRS_032 = new int[]{
            0x7f04025f,0x7f040261,0x7f040262
    };
    public static final int[] ATTRS_033 = new int[]{
            0x7f0400d1,0x7f0400d4
    };
    public static final int[] ATTRS_034 = new int[]{
            0x7f0400d2,0x7f040311,0x7f0403e0
    };
    public static final int[] ATTRS_035 = new int[]{
            0x7f0400e0,0x7f0400e1,0x7f0400e2,0x7f04013c,0x7f0401e1,0x7f0401e2,0x7f0401e3,0x7f0401e4,
            0x7f0401e5,0x7f0401e6,0x7f0401e7,0x7f0401e8,0x7f0401f0,0x7f040230,0x7f04032a,0x7f0403d0,
            0x7f0403d2,0x7f040427,0x7f0404b3,0x7f0404b5,0x7f0404b6,0x7f0404bd,0x7f0404c0,0x7f0404c3
    };
    public static final int[] ATTRS_036 = new int[]{
            0x7f04029c,0x7f04029d
    };
    public static final int[] ATTRS_037 = new int[]{
            0x010101a5,0x0101031f,0x01010647,0x7f040033,0x7f04028d
    };
    public static final int[] ATTRS_038 = new int[]{
            0x01010107,0x7f040091,0x7f04009b,0x7f04009c
    };
    /**
     * 109 entries, positions 0 to 108. The ids are in ascending order. 0x0101031f is at index 13
     * here; ATTRS_042 lists the same run but at 15, as worked out there.
     */
    public static final int[] ATTRS_039 = new int[]{
            0x010100c4,0x010100d0,0x010100dc,0x010100f4,0x010100f5,0x010100f7,0x010100f8,0x010100f9,
            0x010100fa,0x0101011f,0x01010120,0x0101013f,0x01010140,0x0101031f,0x01010320,0x01010321,
            0x01010322,0x01010323,0x01010324,0x01010325,0x01010326,0x01010327,0x01010328,0x010103b5,
            0x010103b6,0x010103fa,0x01010440,0x7f040039,0x7f040069,0x7f04006a,0x7f04006b,0x7f0400a7,
            0x7f04012b,0x7f0401a6,0x7f040211,0x7f040212,0x7f040213,0x7f040214,0x7f040215,0x7f040216,
            0x7f040217,0x7f040218,0x7f040219,0x7f04021a,0x7f04021b,0x7f04021c,0x7f04021d,0x7f04021f,
            0x7f040220,0x7f040221,0x7f040222,0x7f040223,0x7f04029e,0x7f04029f,0x7f0402a0,0x7f0402a1,
            0x7f0402a2,0x7f0402a3,0x7f0402a4,0x7f0402a5,0x7f0402a6,0x7f0402a7,0x7f0402a8,0x7f0402a9,
            0x7f0402aa,0x7f0402ab,0x7f0402ac,0x7f0402ad,0x7f0402ae,0x7f0402af,0x7f0402b0,0x7f0402b1,
            0x7f0402b2,0x7f0402b3,0x7f0402b4,0x7f0402b5,0x7f0402b6,0x7f0402b7,0x7f0402b8,0x7f0402b9,
            0x7f0402ba,0x7f0402bb,0x7f0402bc,0x7f0402bd,0x7f0402be,0x7f0402bf,0x7f0402c0,0x7f0402c1,
            0x7f0402c2,0x7f0402c3,0x7f0402c4,0x7f0402c5,0x7f0402c6,0x7f0402c7,0x7f0402c9,0x7f0402ca,
            0x7f0402cb,0x7f0402cc,0x7f0402cd,0x7f0402ce,0x7f0402cf,0x7f0402d0,0x7f04035f,0x7f040360,
            0x7f040390,0x7f040398,0x7f0404dc,0x7f0404de,0x7f0404ee
    };
    /**
     * 90 entries, positions 0 to 89. It ends with 0x7f0402d0 at 88 and 0x7f0402d3 at 89.
     */
    public static final int[] ATTRS_040 = new int[]{
            0x010100c4,0x010100d5,0x010100d6,0x010100d7,0x010100d8,0x010100d9,0x010100dc,0x0101011f,
            0x01010120,0x0101013f,0x01010140,0x010103b3,0x010103b4,0x01010440,0x7f040069,0x7f04006a,
            0x7f04006b,0x7f0400a7,0x7f040128,0x7f04012b,0x7f040211,0x7f040212,0x7f040213,0x7f040214,
            0x7f040215,0x7f040216,0x7f040217,0x7f040218,0x7f040219,0x7f04021a,0x7f04021b,0x7f04021c,
            0x7f04021d,0x7f04021f,0x7f040220,0x7f040221,0x7f040222,0x7f040223,0x7f040296,0x7f04029e,
            0x7f04029f,0x7f0402a0,0x7f0402a1,0x7f0402a2,0x7f0402a3,0x7f0402a4,0x7f0402a5,0x7f0402a6,
            0x7f0402a7,0x7f0402a8,0x7f0402a9,0x7f0402aa,0x7f0402ab,0x7f0402ac,0x7f0402ad,0x7f0402ae,
            0x7f0402af,0x7f0402b0,0x7f0402b1,0x7f0402b2,0x7f0402b3,0x7f0402b4,0x7f0402b5,0x7f0402b6,
            0x7f0402b7,0x7f0402b8,0x7f0402b9,0x7f0402ba,0x7f0402bb,0x7f0402bc,0x7f0402bd,0x7f0402be,
            0x7f0402bf,0x7f0402c0,0x7f0402c1,0x7f0402c2,0x7f0402c3,0x7f0402c4,0x7f0402c5,0x7f0402c6,
            0x7f0402c7,0x7f0402c9,0x7f0402ca,0x7f0402cb,0x7f0402cc,0x7f0402cd,0x7f0402ce,0x7f0402cf,
            0x7f0402d0,0x7f0402d3
    };
    public static final int[] ATTRS_041 = new int[]{
            0x7f04012d,0x7f04039d
    };
    /**
     * 111 entries. It matches the start of ATTRS_039 but adds 0x010101b5 and 0x010101b6 at
     * positions 13 and 14. Every later shared id therefore sits two places further on; for
     * example, 0x0101031f is at 13 in ATTRS_039 but 15 here. A constant that works for one array
     * is off by two for the other past that point.
     */
    public static final int[] ATTRS_042 = new int[]{
            0x010100c4,0x010100d0,0x010100dc,0x010100f4,0x010100f5,0x010100f7,0x010100f8,0x010100f9,
            0x010100fa,0x0101011f,0x01010120,0x0101013f,0x01010140,0x010101b5,0x010101b6,0x0101031f,
            0x01010320,0x01010321,0x01010322,0x01010323,0x01010324,0x01010325,0x01010326,0x01010327,
            0x01010328,0x010103b5,0x010103b6,0x010103fa,0x01010440,0x7f040039,0x7f040069,0x7f04006a,
            0x7f04006b,0x7f0400a7,0x7f04012b,0x7f04018f,0x7f0401a6,0x7f040211,0x7f040212,0x7f040213,
            0x7f040214,0x7f040215,0x7f040216,0x7f040217,0x7f040218,0x7f040219,0x7f04021a,0x7f04021b,
            0x7f04021c,0x7f04021d,0x7f04021f,0x7f040220,0x7f040221,0x7f040222,0x7f040223,0x7f04029e,
            0x7f04029f,0x7f0402a0,0x7f0402a1,0x7f0402a2,0x7f0402a3,0x7f0402a4,0x7f0402a5,0x7f0402a6,
            0x7f0402a7,0x7f0402a8,0x7f0402a9,0x7f0402aa,0x7f0402ab,0x7f0402ac,0x7f0402ad,0x7f0402ae,
            0x7f0402af,0x7f0402b0,0x7f0402b1,0x7f0402b2,0x7f0402b3,0x7f0402b4,0x7f0402b5,0x7f0402b6,
            0x7f0402b7,0x7f0402b8,0x7f0402b9,0x7f0402ba,0x7f0402bb,0x7f0402bc,0x7f0402bd,0x7f0402be,
            0x7f0402bf,0x7f0402c0,0x7f0402c1,0x7f0402c2,0x7f0402c3,0x7f0402c4,0x7f0402c5,0x7f0402c6,
            0x7f0402c7,0x7f0402c9,0x7f0402ca,0x7f0402cb,0x7f0402cc,0x7f0402cd,0x7f0402ce,0x7f0402cf,
            0x7f0402d0,0x7f04035f,0x7f040360,0x7f040390,0x7f040398,0x7f0404dc,0x7f0404de
    };
    public static final int[] ATTRS_043 = new int[]{
            0x7f04028c,0x7f040425
    };
    public static final int[] ATTRS_044 = new int[]{
            0x010100b3,0x7f040299,0x7f04029a,0x7f04029b,0x7f0402c8,0x7f0402d1,0x7f0402d2
    };
    public static final int[] ATTRS_045 = new int[]{
            0x7f040041,0x7f040177,0x7f040178,0x7f040179,0x7f04017a,0x7f04017b,0x7f04017c,0x7f04017e,
            0x7f04017f
    };
    public static final int[] ATTRS_046 = new int[]{
            0x7f04003f,0x7f040040,0x7f040068,0x7f0400e8,0x7f0401ab,0x7f040235,0x7f040409,0x7f04049a
    };
    /**
     * Single entry, 0x7f0401bd, so only index 0 is valid. The same id is at 12 in ATTRS_001 and 2
     * in ATTRS_022.
     */
    public static final int[] ATTRS_047 = new int[]{
            0x7f0401bd
    };
    public static final int[] ATTRS_048 = new int[]{
            0x7f0400df,0x7f0401bd,0x7f0401e9,0x7f0401ea,0x7f040242,0x7f0403f3,0x7f0403f8
    };
    public static final int[] ATTRS_049 = new int[]{
            0x7f04006c,0x7f04006d
    };
    public static final int[] ATTRS_050 = new int[]{
            0x0101000e,0x7f040055,0x7f040056,0x7f040078,0x7f0401bd,0x7f0401cf,0x7f0401f8,0x7f0401f9,
            0x7f040242,0x7f04024e,0x7f040329,0x7f0403b6,0x7f0403ca,0x7f0403e1,0x7f0403e9,0x7f0403f3,
            0x7f0404e6
    };
    /**
     * Single entry 0x7f04006c. It also opens the two-entry ATTRS_049, so index 0 selects the same
     * id in both arrays, while index 1 exists only in ATTRS_049.
     */
    public static final int[] ATTRS_051 = new int[]{
            0x7f04006c
    };
    public static final int[] ATTRS_052 = new int[]{
            0x7f040280,0x7f0402dc
    };
    public static final int[] ATTRS_053 = new int[]{
            0x7f040226,0x7f040227,0x7f040228,0x7f040229,0x7f04022a,0x7f04022b,0x7f04022c
    };
    public static final int[] ATTRS_054 = new int[]{
            0x01010532,0x01010533,0x0101053f,0x0101056f,0x01010570,0x7f040224,0x7f04022d,0x7f04022e,
            0x7f04022f,0x7f0404e3
    };
    public static final int[] ATTRS_055 = new int[]{
            0x01010109,0x01010200,0x7f040232
    };
    /**
     * Three entries: 0x01010003, 0x010100d0 and 0x010100d1 at positions 0, 1 and 2.
     */
    public static final int[] ATTRS_056 = new int[]{
            0x01010003,0x010100d0,0x010100d1
    };
    /**
     * The same ids as ATTRS_056 without the middle one. Here 0x010100d1 moves from index 2 to
     * index 1, showing how removing an entry shifts every later position down by one.
     */
    public static final int[] ATTRS_057 = new int[]{
            0x01010003,0x010100d1
    };
    public static final int[] ATTRS_058 = new int[]{
            0x0101019d,0x0101019e,0x010101a1,0x010101a2,0x010101a3,0x010101a4,0x01010201,0x0101020b,
            0x01010510,0x01010511,0x01010512,0x01010513
    };
    public static final int[] ATTRS_059 = new int[]{
            0x010101a5,0x01010514
    };
    public static final int[] ATTRS_060 = new int[]{
            0x7f040035,0x7f04008b,0x7f04013d,0x7f040172,0x7f04037e,0x7f0403cb,0x7f0403cc,0x7f0403ce,
            0x7f0404f0
    };
    public static final int[] ATTRS_061 = new int[]{
            0x7f0402f2,0x7f0402f3,0x7f0402f4,0x7f040380,0x7f040382,0x7f040383,0x7f040385,0x7f040387
    };
    /**
     * 18 entries. Its ids 0x01010320 to 0x01010440 sit at positions 1 to 11, one higher than in
     * ATTRS_137, where the same eleven ids start at 0.
     */
    public static final int[] ATTRS_062 = new int[]{
            0x0101031f,0x01010320,0x01010321,0x01010322,0x01010323,0x01010324,0x01010325,0x01010326,
            0x01010327,0x01010328,0x010103fa,0x01010440,0x7f040176,0x7f040234,0x7f04035f,0x7f040361,
            0x7f0404dc,0x7f0404de
    };
    /**
     * 20 entries. The first 16 match ATTRS_065 exactly, but from position 16 on the two differ:
     * here index 16 is 0x7f0404f2, while in ATTRS_065 it is 0x7f0404f1. Equal lengths do not mean
     * equal positions.
     */
    public static final int[] ATTRS_063 = new int[]{
            0x0101031f,0x01010322,0x01010323,0x01010324,0x01010325,0x01010326,0x01010327,0x01010328,
            0x010103fa,0x01010440,0x7f040176,0x7f040234,0x7f04035f,0x7f040361,0x7f0404dc,0x7f0404de,
            0x7f0404f2,0x7f0404f3,0x7f0404f4,0x7f0404f5
    };
    public static final int[] ATTRS_064 = new int[]{
            0x7f040176,0x7f0401a6,0x7f040234,0x7f04028a,0x7f040361,0x7f040390,0x7f040392,0x7f040393,
            0x7f040394,0x7f040395,0x7f040403,0x7f0404dc
    };
    /**
     * 20 entries. It shares positions 0 to 15 with ATTRS_063 and then lists 0x7f0404f1 to
     * 0x7f0404f4. This ends one id lower than ATTRS_063, whose last entry is 0x7f0404f5.
     */
    public static final int[] ATTRS_065 = new int[]{
            0x0101031f,0x01010322,0x01010323,0x01010324,0x01010325,0x01010326,0x01010327,0x01010328,
            0x010103fa,0x01010440,0x7f040176,0x7f040234,0x7f04035f,0x7f040361,0x7f0404dc,0x7f0404de,
            0x7f0404f1,0x7f0404f2,0x7f0404f3,0x7f0404f4
    };
    public static final int[] ATTRS_066 = new int[]{
            0x7f040234,0x7f040361,0x7f040362,0x7f040363,0x7f040375,0x7f040377,0x7f040378,0x7f0404e0,
            0x7f0404e1,0x7f0404e2
    };
    /**
     * 67 entries, positions 0 to 66 (0x42). The last slot holds 0x7f040338.
     */
    public static final int[] ATTRS_067 = new int[]{
            0x010100c4,0x010100f4,0x010100f5,0x010100f7,0x010100f8,0x010100f9,0x010100fa,0x010103b5,
            0x010103b6,0x7f040069,0x7f04006a,0x7f04006b,0x7f0400a7,0x7f04012b,0x7f04029e,0x7f04029f,
            0x7f0402a0,0x7f0402a1,0x7f0402a2,0x7f0402a3,0x7f0402a4,0x7f0402a5,0x7f0402a6,0x7f0402a7,
            0x7f0402a8,0x7f0402a9,0x7f0402aa,0x7f0402ab,0x7f0402ac,0x7f0402ad,0x7f0402ae,0x7f0402af,
            0x7f0402b0,0x7f0402b1,0x7f0402b2,0x7f0402b3,0x7f0402b4,0x7f0402b5,0x7f0402b6,0x7f0402b7,
            0x7f0402b8,0x7f0402b9,0x7f0402ba,0x7f0402bb,0x7f0402bc,0x7f0402be,0x7f0402bf,0x7f0402c0,
            0x7f0402c1,0x7f0402c2,0x7f0402c3,0x7f0402c4,0x7f0402c5,0x7f0402c6,0x7f0402c7,0x7f0402c9,
            0x7f0402ca,0x7f0402cb,0x7f0402cc,0x7f0402cd,0x7f0402ce,0x7f0402cf,0x7f0402d0,0x7f040328,
            0x7f04032d,0x7f040334,0x7f040338
    };
    public static final int[] ATTRS_068 = new int[]{
            0x010100af,0x010100c4,0x01010126,0x01010127,0x01010128,0x7f04019b,0x7f0401a0,0x7f04032e,
            0x7f0403f2
    };
    public static final int[] ATTRS_069 = new int[]{
            0x010100b3,0x010100f4,0x010100f5,0x01010181
    };
    public static final int[] ATTRS_070 = new int[]{
            0x7f04025c,0x7f040260
    };
    public static final int[] ATTRS_071 = new int[]{
            0x010102ac,0x010102ad
    };
    public static final int[] ATTRS_072 = new int[]{
            0x7f04004e,0x7f04004f,0x7f040050,0x7f040051,0x7f040055
    };
    public static final int[] ATTRS_073 = new int[]{
            0x7f0402f5,0x7f0402f6,0x7f0402f7,0x7f0402f8,0x7f0402f9,0x7f0402fa
    };
    public static final int[] ATTRS_074 = new int[]{
            0x01010220,0x0101048c,0x7f0401b3,0x7f0403fb,0x7f0403fc,0x7f0403fd,0x7f0403fe
    };
    public static final int[] ATTRS_075 = new int[]{
            0x010100d4,0x010101b7,0x010101b8,0x010101b9,0x010101ba,0x010101e5,0x7f040055,0x7f040056,
            0x7f040146,0x7f0401bd,0x7f04024f,0x7f040251,0x7f040252,0x7f040253,0x7f040256,0x7f040257,
            0x7f0403ca,0x7f0403e1,0x7f0403e9,0x7f040428,0x7f040429,0x7f0404c2
    };
    public static final int[] ATTRS_076 = new int[]{
            0x0101000e,0x7f0400ad,0x7f0403df,0x7f040402
    };
    public static final int[] ATTRS_077 = new int[]{
            0x0101020d,0x7f040055,0x7f040182,0x7f040183,0x7f040184,0x7f040185,0x7f040370,0x7f0403be,
            0x7f040501,0x7f040502,0x7f040503
    };
    public static final int[] ATTRS_078 = new int[]{
            0x010101b7,0x010101b8,0x010101b9,0x010101ba,0x7f04026d,0x7f040279,0x7f04027a,0x7f040281,
            0x7f040282,0x7f040287
    };
    public static final int[] ATTRS_079 = new int[]{
            0x010101e5,0x7f0400a0,0x7f0400af,0x7f0400b1,0x7f0400b2,0x7f0400b3,0x7f0400b4,0x7f0403ca,
            0x7f0403e1,0x7f0403e9,0x7f04041f,0x7f040428,0x7f040429
    };
    public static final int[] ATTRS_080 = new int[]{
            0x01010107,0x7f040091,0x7f040093,0x7f040095,0x7f040096,0x7f04009b,0x7f0400a6,0x7f0400b6,
            0x7f0401d3,0x7f0401da,0x7f0404e8
    };
    public static final int[] ATTRS_081 = new int[]{
            0x7f040420,0x7f040421
    };
    public static final int[] ATTRS_082 = new int[]{
            0x7f04019c,0x7f04019e,0x7f04019f,0x7f0401a1,0x7f040293
    };
    public static final int[] ATTRS_083 = new int[]{
            0x7f04009b,0x7f0404e8
    };
    /**
     * Two entries. This same pair appears, still adjacent, inside ATTRS_024 at 21 and 22, so
     * position 0 here corresponds to 21 there.
     */
    public static final int[] ATTRS_084 = new int[]{
            0x7f0403e1,0x7f0403e9
    };
    public static final int[] ATTRS_085 = new int[]{
            0x7f04049d,0x7f04049e,0x7f04049f,0x7f0404a0,0x7f0404d4,0x7f0404d5,0x7f0404d6
    };
    /**
     * Three entries. This array differs from ATTRS_087 only in the first id, 0x010104b6 here
     * against 0x01010034 there. Positions 1 and 2 hold the same ids in both.
     */
    public static final int[] ATTRS_086 = new int[]{
            0x010104b6,0x0101057f,0x7f0402db
    };
    /**
     * Shares positions 1 and 2 with ATTRS_086. Index 0 is the only place where reading the two
     * arrays gives different ids.
     */
    public static final int[] ATTRS_087 = new int[]{
            0x01010034,0x0101057f,0x7f0402db
    };
    public static final int[] ATTRS_088 = new int[]{
            0x7f040055,0x7f0400d3,0x7f04028b
    };
    public static final int[] ATTRS_089 = new int[]{
            0x7f0402ee,0x7f0402f0,0x7f040369,0x7f040431,0x7f0404b4
    };
    public static final int[] ATTRS_090 = new int[]{
            0x0101000e,0x010100d0,0x01010194,0x010101de,0x010101df,0x010101e0
    };
    public static final int[] ATTRS_091 = new int[]{
            0x01010002,0x0101000e,0x010100d0,0x01010106,0x01010194,0x010101de,0x010101df,0x010101e1,
            0x010101e2,0x010101e3,0x010101e4,0x010101e5,0x0101026f,0x7f04000e,0x7f040022,0x7f040024,
            0x7f040034,0x7f04012e,0x7f040256,0x7f040257,0x7f040373,0x7f0403f0,0x7f0404ca
    };
    public static final int[] ATTRS_092 = new int[]{
            0x010100ae,0x0101012c,0x0101012d,0x0101012e,0x0101012f,0x01010130,0x01010131,0x7f0403b5,
            0x7f04042a
    };
    public static final int[] ATTRS_093 = new int[]{
            0x7f040339,0x7f04033a,0x7f04033b,0x7f04033c,0x7f04033d,0x7f04033e
    };
    public static final int[] ATTRS_094 = new int[]{
            0x7f040039,0x7f0401a6,0x7f04035e,0x7f040360,0x7f040390,0x7f0404dc
    };
    public static final int[] ATTRS_095 = new int[]{
            0x7f040376,0x7f040379
    };
    public static final int[] ATTRS_096 = new int[]{
            0x7f04003c,0x7f040173,0x7f040296,0x7f04033f,0x7f04035f,0x7f0403f4
    };
    public static final int[] ATTRS_097 = new int[]{
            0x7f040186,0x7f040297
    };
    public static final int[] ATTRS_098 = new int[]{
            0x7f040463,0x7f040464,0x7f040465
    };
    public static final int[] ATTRS_099 = new int[]{
            0x01010155,0x01010159,0x010101a5,0x7f0402f1,0x7f0403e1
    };
    public static final int[] ATTRS_100 = new int[]{
            0x7f040025,0x7f040055,0x7f0401bd,0x7f04026b,0x7f04026c,0x7f040271,0x7f040272,0x7f040276,
            0x7f040277,0x7f040278,0x7f040284,0x7f040285,0x7f040286,0x7f040287,0x7f040290,0x7f04032f
    };
    public static final int[] ATTRS_101 = new int[]{
            0x7f04023b,0x7f040274,0x7f040331,0x7f040380,0x7f040385,0x7f040387,0x7f0403e1,0x7f0403e9
    };
    /**
     * 36 entries, positions 0 to 35. Any position from 36 upward, such as 0x26 (38), falls outside
     * it.
     */
    public static final int[] ATTRS_102 = new int[]{
            0x010100b3,0x010100d4,0x010100dd,0x0101011f,0x7f04007b,0x7f04019e,0x7f04019f,0x7f0401b1,
            0x7f0401bd,0x7f04023b,0x7f04026c,0x7f04026e,0x7f040270,0x7f040271,0x7f040272,0x7f040273,
            0x7f040278,0x7f040279,0x7f04027a,0x7f04027b,0x7f04027c,0x7f04027d,0x7f04027e,0x7f04027f,
            0x7f040283,0x7f040285,0x7f040287,0x7f040288,0x7f04032f,0x7f0403e1,0x7f0403e9,0x7f04042b,
            0x7f04042c,0x7f04042d,0x7f04042e,0x7f0404cb
    };
    public static final int[] ATTRS_103 = new int[]{
            0x7f0400d0,0x7f040461
    };
    public static final int[] ATTRS_104 = new int[]{
            0x7f0401a3,0x7f0401a4,0x7f0401a5,0x7f0402da,0x7f040324,0x7f04032c,0x7f040364,0x7f04036e,
            0x7f04037a,0x7f0404cc,0x7f0404cd,0x7f0404ce
    };
    public static final int[] ATTRS_105 = new int[]{
            0x01010176,0x010102c9,0x7f04037d
    };
    public static final int[] ATTRS_106 = new int[]{
            0x7f04041c
    };
    public static final int[] ATTRS_107 = new int[]{
            0x010100dc,0x0101031f,0x7f0402bd,0x7f04035f,0x7f0404ee
    };
    /**
     * Single entry 0x7f040311, the same id found at index 1 of ATTRS_034.
     */
    public static final int[] ATTRS_108 = new int[]{
            0x7f040311
    };
    public static final int[] ATTRS_109 = new int[]{
            0x7f040336,0x7f0404ea
    };
    public static final int[] ATTRS_110 = new int[]{
            0x7f04037f,0x7f040386
    };
    public static final int[] ATTRS_111 = new int[]{
            0x010100c4,0x010100eb,0x010100f1,0x7f0401fa,0x7f0401fb,0x7f0401fc,0x7f0401fd,0x7f0401fe,
            0x7f040298,0x7f0403c9,0x7f040408,0x7f040412
    };
    public static final int[] ATTRS_112 = new int[]{
            0x7f040265
    };
    public static final int[] ATTRS_113 = new int[]{
            0x7f040073
    };
    public static final int[] ATTRS_114 = new int[]{
            0x01010034,0x0101014f,0x01010150,0x7f040055,0x7f040187,0x7f040189,0x7f0401bd,0x7f040231,
            0x7f040243,0x7f040369,0x7f040428,0x7f040429,0x7f0404b2
    };
    public static final int[] ATTRS_115 = new int[]{
            0x01010034,0x010100da,0x0101011f,0x0101014f,0x01010150,0x01010220,0x01010264,0x7f040037,
            0x7f040038,0x7f040044,0x7f04004b,0x7f040055,0x7f0400d5,0x7f040126,0x7f040188,0x7f040237,
            0x7f04023b,0x7f040243,0x7f040258,0x7f040295,0x7f0403ba,0x7f0403bb,0x7f0403d3,0x7f0403d4,
            0x7f0403d5,0x7f04042f,0x7f040438,0x7f0404e7,0x7f0404ef
    };
    public static final int[] ATTRS_116 = new int[]{
            0x7f040141,0x7f040142,0x7f040143,0x7f040144,0x7f040145,0x7f040147,0x7f040148,0x7f040149,
            0x7f04014a,0x7f04014b
    };
    public static final int[] ATTRS_117 = new int[]{
            0x7f040135,0x7f040136,0x7f040137,0x7f040138,0x7f040139,0x7f04013a,0x7f04013b,0x7f0403e1,
            0x7f0403e9,0x7f040428,0x7f040429
    };
    public static final int[] ATTRS_118 = new int[]{
            0x0101011f,0x01010120,0x01010440,0x7f040055,0x7f04006e,0x7f040140,0x7f0403e1,0x7f0403e9
    };
    public static final int[] ATTRS_119 = new int[]{
            0x0101000e,0x01010024,0x01010146,0x010102de,0x010102df,0x7f040239,0x7f04023a,0x7f04028e,
            0x7f04028f,0x7f040337,0x7f04049b,0x7f04049c,0x7f0404a1,0x7f0404a2,0x7f0404a3,0x7f0404a7,
            0x7f0404a8,0x7f0404a9,0x7f0404ad,0x7f0404ae,0x7f0404af,0x7f0404d0,0x7f0404d1,0x7f0404d2,
            0x7f0404d7
    };
    public static final int[] ATTRS_120 = new int[]{
            0x7f040405,0x7f040406,0x7f040407
    };
    public static final int[] ATTRS_121 = new int[]{
            0x0101011f,0x7f040023,0x7f04003a,0x7f040052,0x7f040055,0x7f040056,0x7f0401bd,0x7f040325,
            0x7f0403e1,0x7f0403e9
    };
    public static final int[] ATTRS_122 = new int[]{
            0x010100b2,0x01010176,0x0101017b,0x01010262,0x7f0403a5
    };
    public static final int[] ATTRS_123 = new int[]{
            0x010100d0,0x7f04012c
    };
    /**
     * Equal in contents and order to ATTRS_008, but a separate object. A change to either must be
     * copied to the other by hand if both are to stay the same.
     */
    public static final int[] ATTRS_124 = new int[]{
            0x0101011c,0x01010194,0x01010195,0x01010196,0x0101030c,0x0101030d
    };
    /**
     * Single entry 0x01010199, the first id of ATTRS_010 and the second of ATTRS_009.
     */
    public static final int[] ATTRS_125 = new int[]{
            0x01010199
    };
    public static final int[] ATTRS_126 = new int[]{
            0x7f04018a
    };
    public static final int[] ATTRS_127 = new int[]{
            0x01010124,0x01010125,0x01010142,0x7f0403f6,0x7f040410,0x7f04043c,0x7f04043d,0x7f040441,
            0x7f0404a4,0x7f0404a5,0x7f0404a6,0x7f0404cf,0x7f0404d9,0x7f0404da
    };
    /**
     * Single entry 0x7f0404e8, the same id found at index 1 of ATTRS_083 and at index 10, the last
     * slot, of the 11-entry ATTRS_080.
     */
    public static final int[] ATTRS_128 = new int[]{
            0x7f0404e8
    };
    public static final int[] ATTRS_129 = new int[]{
            0x01010002,0x010100f2,0x0101014f
    };
    public static final int[] ATTRS_130 = new int[]{
            0x7f040444,0x7f040445,0x7f040446,0x7f040447,0x7f040448,0x7f040449,0x7f04044a,0x7f04044b,
            0x7f04044c,0x7f04044d,0x7f04044e,0x7f04044f,0x7f040450,0x7f040451,0x7f040452,0x7f040453,
            0x7f040454,0x7f040455,0x7f040456,0x7f040457,0x7f040458,0x7f040459,0x7f04045b,0x7f04045c,
            0x7f04045e,0x7f04045f,0x7f040460
    };
    public static final int[] ATTRS_131 = new int[]{
            0x01010095,0x01010096,0x01010097,0x01010098,0x0101009a,0x0101009b,0x01010161,0x01010162,
            0x01010163,0x01010164,0x010103ac,0x01010585,0x7f040225,0x7f04022e,0x7f040466,0x7f040497
    };
    public static final int[] ATTRS_132 = new int[]{
            0x7f040492
    };
    /**
     * 74 entries, positions 0 to 73. Its last slot, 73, holds 0x7f040437 and is reached exactly by
     * the largest VALUE_ constant, 0x49.
     */
    public static final int[] ATTRS_133 = new int[]{
            0x0101000e,0x0101009a,0x0101011f,0x0101013f,0x01010150,0x01010157,0x0101015a,0x7f040080,
            0x7f040081,0x7f040082,0x7f040083,0x7f040084,0x7f040085,0x7f040086,0x7f040087,0x7f040088,
            0x7f040089,0x7f04008a,0x7f04014c,0x7f04014d,0x7f04014e,0x7f04014f,0x7f040150,0x7f040151,
            0x7f040174,0x7f040175,0x7f0401c5,0x7f0401c6,0x7f0401c7,0x7f0401c8,0x7f0401c9,0x7f0401ca,
            0x7f0401cb,0x7f0401cc,0x7f0401d4,0x7f0401d5,0x7f0401d6,0x7f0401d7,0x7f0401d8,0x7f0401d9,
            0x7f0401db,0x7f0401dc,0x7f0401e0,0x7f04023d,0x7f04023e,0x7f04023f,0x7f040240,0x7f040246,
            0x7f040247,0x7f040248,0x7f040249,0x7f04038b,0x7f04038c,0x7f04038d,0x7f04038e,0x7f04038f,
            0x7f04039a,0x7f04039b,0x7f04039c,0x7f0403b2,0x7f0403b3,0x7f0403b4,0x7f0403e1,0x7f0403e9,
            0x7f040415,0x7f040416,0x7f040417,0x7f040418,0x7f040419,0x7f04041a,0x7f04041b,0x7f040435,
            0x7f040436,0x7f040437
    };
    public static final int[] ATTRS_134 = new int[]{
            0x01010034,0x7f0401cd,0x7f0401ce
    };
    public static final int[] ATTRS_135 = new int[]{
            0x010100af,0x01010140,0x7f040092,0x7f0400dd,0x7f0400de,0x7f04012f,0x7f040130,0x7f040131,
            0x7f040132,0x7f040133,0x7f040134,0x7f0402ed,0x7f0402ef,0x7f040326,0x7f04032f,0x7f040367,
            0x7f040368,0x7f0403a5,0x7f040430,0x7f040432,0x7f040433,0x7f0404b3,0x7f0404b7,0x7f0404b8,
            0x7f0404b9,0x7f0404ba,0x7f0404bb,0x7f0404bc,0x7f0404be,0x7f0404bf
    };
    public static final int[] ATTRS_136 = new int[]{
            0x01010034,0x01010098,0x010100d5,0x010100f6,0x0101013f,0x01010140,0x0101014f,0x7f040055
    };
    /**
     * 11 entries: 0x01010320 to 0x01010328, then 0x010103fa and 0x010100440. Each one sits at
     * position i here and at position i + 1 in ATTRS_062.
     */
    public static final int[] ATTRS_137 = new int[]{
            0x01010320,0x01010321,0x01010322,0x01010323,0x01010324,0x01010325,0x01010326,0x01010327,
            0x01010328,0x010103fa,0x01010440
    };
    public static final int[] ATTRS_138 = new int[]{
            0x010100d0,0x7f04004a,0x7f040129,0x7f04012a,0x7f0401b7,0x7f040297,0x7f04035c,0x7f040390,
            0x7f040413,0x7f0404db,0x7f0404dd
    };
    public static final int[] ATTRS_139 = new int[]{
            0x7f04012c,0x7f0403c3,0x7f0403c4,0x7f0403c5,0x7f0403c6
    };
    public static final int[] ATTRS_140 = new int[]{
            0x01010000,0x010100da,0x7f040381,0x7f040384,0x7f040499
    };
    public static final int[] ATTRS_141 = new int[]{
            0x010100d4,0x7f040055,0x7f040056
    };
    public static final int[] ATTRS_142 = new int[]{
            0x010100c4
    };
    /**
     * Three entries, starting with 0x010100d0. The same id is at index 0 in ATTRS_009, ATTRS_123
     * and ATTRS_138, at 1 in ATTRS_056 and ATTRS_090, and at 2 in ATTRS_091.
     */
    public static final int[] ATTRS_143 = new int[]{
            0x010100d0,0x010100f2,0x010100f3
    };
}
