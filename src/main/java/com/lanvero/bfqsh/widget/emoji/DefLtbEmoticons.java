/*
 * Maps bracketed text tokens, each a short Chinese word or phrase in square brackets, to Android
 * drawable resource ids so that emoji text can be shown as images. All 127 entries are put into
 * one public static HashMap by the static initializer, which the JVM runs once, when the class is
 * first initialized. After that, callers read the map directly by key. There are no methods, so
 * any scanning of text for tokens is left to the callers.
 */
package com.lanvero.bfqsh.widget.emoji;

import com.lanvero.bfqsh.R;

import java.util.HashMap;

/**
 * Holds no instance state. Its whole content is the static map below, so it is used without
 * creating an instance.
 */
public class DefLtbEmoticons {

	/**
	 * Keys are the full tokens, brackets included, and values are boxed R.drawable ids. Lookup is
	 * an exact string match, so "[OK]" finds emoji_047, while "[ok]" or "OK" without brackets
	 * gives null. A caller that unboxes that null into an int gets a NullPointerException. The
	 * final modifier fixes only the reference, so entries can still be added, replaced or removed
	 * through this field. HashMap iteration order does not follow the order of the puts below.
	 */
	public static final HashMap<String, Integer> sLtbEmoticonHashMap = new HashMap<String, Integer>();
	static {
		// Each put adds one token and its image. If a key were put twice, the later put would
		// replace the earlier value, because HashMap keeps one value per key.
		sLtbEmoticonHashMap.put("[微笑]", R.drawable.emoji_001);
		sLtbEmoticonHashMap.put("[微微笑]", R.drawable.emoji_002);
		sLtbEmoticonHashMap.put("[开心]", R.drawable.emoji_003);
		sLtbEmoticonHashMap.put("[中二笑]", R.drawable.emoji_004);
		sLtbEmoticonHashMap.put("[眯眼笑]", R.drawable.emoji_005);
		sLtbEmoticonHashMap.put("[大笑]", R.drawable.emoji_006);
		sLtbEmoticonHashMap.put("[天使]", R.drawable.emoji_007);
		sLtbEmoticonHashMap.put("[鬼脸]", R.drawable.emoji_008);
		sLtbEmoticonHashMap.put("[笑哭]", R.drawable.emoji_009);
		sLtbEmoticonHashMap.put("[嘻嘻]", R.drawable.emoji_010);
		sLtbEmoticonHashMap.put("[捂脸]", R.drawable.emoji_011);
		sLtbEmoticonHashMap.put("[愉快]", R.drawable.emoji_012);
		sLtbEmoticonHashMap.put("[喜欢]", R.drawable.emoji_013);
		sLtbEmoticonHashMap.put("[飞吻]", R.drawable.emoji_014);
		sLtbEmoticonHashMap.put("[奋斗]", R.drawable.emoji_015);
		sLtbEmoticonHashMap.put("[懵]", R.drawable.emoji_016);
		sLtbEmoticonHashMap.put("[琢磨]", R.drawable.emoji_017);
		sLtbEmoticonHashMap.put("[白眼]", R.drawable.emoji_018);
		sLtbEmoticonHashMap.put("[难过]", R.drawable.emoji_019);
		sLtbEmoticonHashMap.put("[悲伤]", R.drawable.emoji_020);
		sLtbEmoticonHashMap.put("[委屈]", R.drawable.emoji_021);
		sLtbEmoticonHashMap.put("[大哭]", R.drawable.emoji_022);
		sLtbEmoticonHashMap.put("[流泪]", R.drawable.emoji_023);
		sLtbEmoticonHashMap.put("[睡觉]", R.drawable.emoji_024);
		sLtbEmoticonHashMap.put("[害怕]", R.drawable.emoji_025);
		sLtbEmoticonHashMap.put("[惊慌]", R.drawable.emoji_026);
		sLtbEmoticonHashMap.put("[惊讶]", R.drawable.emoji_027);
		sLtbEmoticonHashMap.put("[惊恐]", R.drawable.emoji_028);
		sLtbEmoticonHashMap.put("[衰]", R.drawable.emoji_029);
		sLtbEmoticonHashMap.put("[愤怒]", R.drawable.emoji_030);
		sLtbEmoticonHashMap.put("[拜年]", R.drawable.emoji_031);
		sLtbEmoticonHashMap.put("[再见]", R.drawable.emoji_032);
		sLtbEmoticonHashMap.put("[书呆]", R.drawable.emoji_033);
		sLtbEmoticonHashMap.put("[超酷]", R.drawable.emoji_034);
		sLtbEmoticonHashMap.put("[嘘]", R.drawable.emoji_035);
		sLtbEmoticonHashMap.put("[闭嘴]", R.drawable.emoji_036);
		sLtbEmoticonHashMap.put("[流汗]", R.drawable.emoji_037);
		sLtbEmoticonHashMap.put("[大汗]", R.drawable.emoji_038);
		sLtbEmoticonHashMap.put("[擦汗]", R.drawable.emoji_039);
		sLtbEmoticonHashMap.put("[暗中观察]", R.drawable.emoji_040);
		sLtbEmoticonHashMap.put("[问号]", R.drawable.emoji_041);
		sLtbEmoticonHashMap.put("[励志]", R.drawable.emoji_042);
		// Here emoji_044 is listed before emoji_043. Because the map is keyed by string and is
		// unordered, this listing order has no effect on lookups or iteration.
		sLtbEmoticonHashMap.put("[右手棒]", R.drawable.emoji_044);
		sLtbEmoticonHashMap.put("[赞]", R.drawable.emoji_043);
		// The key contains a space, and the space is part of the match. "[胜 利]" gives emoji_046,
		// while the same characters without the space would need their own entry to match.
		sLtbEmoticonHashMap.put("[胜 利]", R.drawable.emoji_046);
		sLtbEmoticonHashMap.put("[耶]", R.drawable.emoji_045);
		// These two keys differ only by a space and map to different images. "[OK]" gives
		// emoji_047, and "[O K]" gives emoji_048.
		sLtbEmoticonHashMap.put("[OK]", R.drawable.emoji_047);
		sLtbEmoticonHashMap.put("[O K]", R.drawable.emoji_048);
		// A spaced variant is put before its unspaced form here, but each still has its own key
		// and image. "[喝 倒 彩]" gives emoji_050, and "[喝倒彩]" gives emoji_049.
		sLtbEmoticonHashMap.put("[喝 倒 彩]", R.drawable.emoji_050);
		sLtbEmoticonHashMap.put("[喝倒彩]", R.drawable.emoji_049);
		sLtbEmoticonHashMap.put("[握手]", R.drawable.emoji_051);
		sLtbEmoticonHashMap.put("[作揖]", R.drawable.emoji_052);
		// The hyphen is part of this key. "[拳-头]" gives emoji_054, while "[拳头]" on the next line
		// gives emoji_053.
		sLtbEmoticonHashMap.put("[拳-头]", R.drawable.emoji_054);
		sLtbEmoticonHashMap.put("[拳头]", R.drawable.emoji_053);
		sLtbEmoticonHashMap.put("[勾 引]", R.drawable.emoji_056);
		sLtbEmoticonHashMap.put("[勾引]", R.drawable.emoji_055);
		// Spaces inside the arithmetic-looking key are matched literally. "[6 + 1]" gives
		// emoji_058, and "[6+1]" gives emoji_057.
		sLtbEmoticonHashMap.put("[6 + 1]", R.drawable.emoji_058);
		sLtbEmoticonHashMap.put("[6+1]", R.drawable.emoji_057);
		sLtbEmoticonHashMap.put("[加 油]", R.drawable.emoji_060);
		sLtbEmoticonHashMap.put("[加油]", R.drawable.emoji_059);
		// These two keys use the last two drawables, emoji_126 and emoji_127, even though they are
		// listed between emoji_060 and emoji_061.
		sLtbEmoticonHashMap.put("[比心]", R.drawable.emoji_126);
		sLtbEmoticonHashMap.put("[比 心]", R.drawable.emoji_127);
		sLtbEmoticonHashMap.put("[抱歉]", R.drawable.emoji_061);
		sLtbEmoticonHashMap.put("[安慰]", R.drawable.emoji_062);
		sLtbEmoticonHashMap.put("[老罗]", R.drawable.emoji_063);
		sLtbEmoticonHashMap.put("[猴]", R.drawable.emoji_064);
		sLtbEmoticonHashMap.put("[猫]", R.drawable.emoji_065);
		sLtbEmoticonHashMap.put("[熊猫]", R.drawable.emoji_066);
		sLtbEmoticonHashMap.put("[狗]", R.drawable.emoji_067);
		sLtbEmoticonHashMap.put("[鸡]", R.drawable.emoji_068);
		sLtbEmoticonHashMap.put("[青蛙]", R.drawable.emoji_069);
		sLtbEmoticonHashMap.put("[外星人]", R.drawable.emoji_070);
		sLtbEmoticonHashMap.put("[猪]", R.drawable.emoji_071);
		sLtbEmoticonHashMap.put("[鱼]", R.drawable.emoji_072);
		sLtbEmoticonHashMap.put("[中国]", R.drawable.emoji_073);
		sLtbEmoticonHashMap.put("[香港]", R.drawable.emoji_074);
		sLtbEmoticonHashMap.put("[美国]", R.drawable.emoji_075);
		sLtbEmoticonHashMap.put("[日本]", R.drawable.emoji_076);
		sLtbEmoticonHashMap.put("[韩国]", R.drawable.emoji_077);
		sLtbEmoticonHashMap.put("[英国]", R.drawable.emoji_078);
		sLtbEmoticonHashMap.put("[大便]", R.drawable.emoji_079);
		sLtbEmoticonHashMap.put("[苹果]", R.drawable.emoji_080);
		sLtbEmoticonHashMap.put("[树叶]", R.drawable.emoji_081);
		sLtbEmoticonHashMap.put("[王冠]", R.drawable.emoji_082);
		sLtbEmoticonHashMap.put("[音乐]", R.drawable.emoji_083);
		sLtbEmoticonHashMap.put("[星星]", R.drawable.emoji_084);
		sLtbEmoticonHashMap.put("[闪电]", R.drawable.emoji_085);
		sLtbEmoticonHashMap.put("[金牌]", R.drawable.emoji_086);
		sLtbEmoticonHashMap.put("[雪花]", R.drawable.emoji_087);
		sLtbEmoticonHashMap.put("[气球]", R.drawable.emoji_088);
		sLtbEmoticonHashMap.put("[月亮]", R.drawable.emoji_089);
		sLtbEmoticonHashMap.put("[百分]", R.drawable.emoji_090);
		sLtbEmoticonHashMap.put("[云]", R.drawable.emoji_091);
		sLtbEmoticonHashMap.put("[叹号]", R.drawable.emoji_092);
		sLtbEmoticonHashMap.put("[足球]", R.drawable.emoji_093);
		sLtbEmoticonHashMap.put("[篮球]", R.drawable.emoji_094);
		sLtbEmoticonHashMap.put("[错]", R.drawable.emoji_095);
		sLtbEmoticonHashMap.put("[缎带]", R.drawable.emoji_096);
		sLtbEmoticonHashMap.put("[爆炸]", R.drawable.emoji_097);
		sLtbEmoticonHashMap.put("[红旗]", R.drawable.emoji_098);
		sLtbEmoticonHashMap.put("[飞快]", R.drawable.emoji_099);
		sLtbEmoticonHashMap.put("[太阳]", R.drawable.emoji_100);
		sLtbEmoticonHashMap.put("[水滴]", R.drawable.emoji_101);
		sLtbEmoticonHashMap.put("[警告]", R.drawable.emoji_102);
		sLtbEmoticonHashMap.put("[情书]", R.drawable.emoji_103);
		sLtbEmoticonHashMap.put("[相机]", R.drawable.emoji_104);
		sLtbEmoticonHashMap.put("[钱]", R.drawable.emoji_105);
		sLtbEmoticonHashMap.put("[眼睛]", R.drawable.emoji_106);
		sLtbEmoticonHashMap.put("[中国心]", R.drawable.emoji_107);
		sLtbEmoticonHashMap.put("[心动]", R.drawable.emoji_108);
		sLtbEmoticonHashMap.put("[票]", R.drawable.emoji_109);
		sLtbEmoticonHashMap.put("[啤酒]", R.drawable.emoji_110);
		sLtbEmoticonHashMap.put("[麻将]", R.drawable.emoji_111);
		sLtbEmoticonHashMap.put("[扑克]", R.drawable.emoji_112);
		sLtbEmoticonHashMap.put("[游戏]", R.drawable.emoji_113);
		sLtbEmoticonHashMap.put("[手机]", R.drawable.emoji_114);
		sLtbEmoticonHashMap.put("[嘴唇]", R.drawable.emoji_115);
		sLtbEmoticonHashMap.put("[飞机]", R.drawable.emoji_116);
		sLtbEmoticonHashMap.put("[火车]", R.drawable.emoji_117);
		sLtbEmoticonHashMap.put("[玫瑰]", R.drawable.emoji_118);
		sLtbEmoticonHashMap.put("[花]", R.drawable.emoji_119);
		sLtbEmoticonHashMap.put("[药丸]", R.drawable.emoji_120);
		sLtbEmoticonHashMap.put("[骷髅]", R.drawable.emoji_121);
		sLtbEmoticonHashMap.put("[耸肩男]", R.drawable.emoji_122);
		sLtbEmoticonHashMap.put("[耸肩女]", R.drawable.emoji_123);
		// The table ends with emoji_125. With emoji_126 and emoji_127 placed earlier, the puts use
		// emoji_001 through emoji_127 once each. A new token needs its own put here and a matching
		// drawable resource.
		sLtbEmoticonHashMap.put("[捂脸男]", R.drawable.emoji_124);
		sLtbEmoticonHashMap.put("[捂脸女]", R.drawable.emoji_125);

	}

}
