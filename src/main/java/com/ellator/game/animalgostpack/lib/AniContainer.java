package com.ellator.game.animalgostpack.lib;

import java.util.ArrayList;

/**
 * One key-frame animation. Data file ani/ID.txt: "img ID ID ..." gives res_id_List, then each
 * "clip L" (L = 1 loops, 0 plays once) starts a clip (motion) followed by its keys, one a line:
 * "ticks  i sub var dx dy  [i sub var dx dy ...]" = image res_id_List[i], sub-image, variant and
 * offset from the drawing point, shown for ticks frames.
 */
public class AniContainer {
	public int tick;
	public int curWrapIndex;
	public int[] res_id_List;
	/** keys of each clip: wrapList_mid2[clip][key] = {ticks, i, sub, var, dx, dy, ...}; null = no data */
	public int[][][] wrapList_mid2;
	boolean[] loop;
	myImage[] img;
	int[] imgId;

	static AniContainer parse(String[] lines) {
		AniContainer a = new AniContainer();
		ArrayList<int[][]> clips = new ArrayList<>();
		ArrayList<Boolean> loops = new ArrayList<>();
		ArrayList<int[]> keys = null;
		for (String l : lines) {
			l = l.trim();
			if (l.length() == 0 || l.startsWith("#")) continue;
			if (l.startsWith("img")) {
				a.res_id_List = ClbLoader.ints(l.substring(3));
			} else if (l.startsWith("clip")) {
				if (keys != null) clips.add(keys.toArray(new int[0][]));
				keys = new ArrayList<>();
				loops.add(ClbLoader.ints(l.substring(4))[0] != 0);
			} else if (keys != null) {
				keys.add(ClbLoader.ints(l));
			}
		}
		if (keys != null) clips.add(keys.toArray(new int[0][]));
		if (a.res_id_List == null) a.res_id_List = new int[0];
		a.wrapList_mid2 = clips.toArray(new int[0][][]);
		a.loop = new boolean[loops.size()];
		for (int i = 0; i < a.loop.length; i++) a.loop[i] = loops.get(i);
		a.img = new myImage[a.res_id_List.length];
		a.imgId = new int[a.res_id_List.length];
		return a;
	}

	public static void Update(AniContainer a) {
		if (a != null) a.tick++;
	}

	/** Image i of res_id_List, (re)loaded when its id was changed. */
	myImage getImage(int i) {
		if (i < 0 || i >= res_id_List.length) return null;
		if (img[i] == null || imgId[i] != res_id_List[i]) {
			if (img[i] != null) img[i].release();
			img[i] = ClbLoader.CreateImage(res_id_List[i]);
			imgId[i] = res_id_List[i];
		}
		return img[i];
	}
}
