/*
 * Keeps one-hour unlocks for six fixed game ids in a private SharedPreferences file. grant records
 * an expiry time and the request id as a receipt for an id. remaining reads that expiry back in
 * milliseconds, after first comparing the wall clock with the saved wall time advanced by elapsed
 * realtime, and wipes every expiry if the clock is more than two seconds behind. Both methods hold
 * one static lock, and Companion turns a game value into its id.
 */
package com.seltano.notes.games;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.provider.Settings;

import java.util.Iterator;
import java.util.Set;

import tmapp.i20;
import tmapp.lm;
import tmapp.lz;
import tmapp.qb;

public final class GameUnlockStore {
    public static final String SPINNER_ID = "spinner";

    public static final String ZIPPER_ID = "zipper";

    public static final String SAND_ID = "sand";

    public static final String BREATH_ID = "breath";

    public static final String MIRROR_ID = "mirror";

    public static final String WATER_ID = "water";
    public static final Companion Companion = new Companion(null);
    private static final long HOUR = 3600000L;
    /**
     * Static, so every instance serializes on the same monitor, whatever context built it.
     */
    private static final Object LOCK = new Object();
    private final SharedPreferences prefs;
    private final ContentResolver resolver;
    private final Set<String> paidIds;
    public GameUnlockStore(Context context) {
        lm.e(context, "context");
        this.prefs = context.getApplicationContext().getSharedPreferences("game_unlocks", 0);
        this.resolver = context.getApplicationContext().getContentResolver();
        this.paidIds = i20.f(new String[]{SPINNER_ID, "zipper", SAND_ID, BREATH_ID, MIRROR_ID, WATER_ID});
    }

    /**
     * Returns false for an id outside the set, for an unlock still running, or when commit fails.
     * The nested remaining call re-enters the lock already held by this thread and may itself
     * rewrite the clock keys.
     */
    public final boolean grant(final String id, final String requestId) {
        boolean granted;
        lm.e(id, "id");
        lm.e(requestId, "requestId");
        synchronized (LOCK) {
            // Unlock for one hour, once per request id and only when no unlock is running
            if (paidIds.contains(id) && !lm.a(prefs.getString(lm.m(id, "_receipt"), null), requestId) && remaining(id) <= 0L) {
                long now = System.currentTimeMillis();
                // Also stores the wall and elapsed pair that remaining later uses to spot a clock
                // set back.
                granted = prefs.edit().putLong(lm.m(id, "_until"), 3600000L + now).putString(lm.m(id, "_receipt"), requestId).putLong("wall", now).putLong("elapsed", SystemClock.elapsedRealtime()).commit();
            } else {
                granted = false;
            }
        }

        return granted;
    }

    public final long remaining(String id) {
        lm.e(id, "id");
        long res = 0L;
        synchronized (LOCK) {
            if (!paidIds.contains(id)) {
                return res;
            }

            long now = System.currentTimeMillis();
            long elapsed = SystemClock.elapsedRealtime();
            // Missing keys default to the current readings, so on a first call expectedWall equals
            // now and the check below passes.
            long savedWall = prefs.getLong("wall", now);
            long savedElapsed = prefs.getLong("elapsed", elapsed);
            int bootCount = Settings.Global.getInt(resolver, "boot_count", -1);
            // Expected wall time: saved wall time plus the monotonic time passed within the same boot
            long expectedWall = savedWall;
            // Without a readable boot count, after a reboot, or if elapsed went down, only the
            // saved wall time is used. Example: saved wall 1,000,000, saved elapsed 500,000 and
            // elapsed now 560,000 in the same boot give expectedWall 1,060,000.
            if (bootCount >= 0 && prefs.getInt("boot", -1) == bootCount && elapsed >= savedElapsed) {
                expectedWall += elapsed - savedElapsed;
            }

            // With expectedWall 1,060,000, any now from 1,058,000 upward counts as valid, while
            // 1,050,000 takes the reset branch.
            if (now >= expectedWall - 2000L) {
                prefs.edit().putLong("wall", Math.max(now, expectedWall)).putLong("elapsed", elapsed)
                        .putInt("boot", bootCount).apply();
                long until = prefs.getLong(lm.m(id, "_until"), 0L);
                // until defaults to 0 when no unlock was granted, which makes the difference
                // negative.
                res = lz.k(until - now, 0L, 3600000L);
            } else {
                // Wall clock was set back: drop all running unlocks
                SharedPreferences.Editor editor = prefs.edit();
                Iterator<String> iterator = paidIds.iterator();
                while (iterator.hasNext()) {
                    editor.remove(lm.m(iterator.next(), "_until"));
                }
                editor.putLong("wall", now).putLong("elapsed", elapsed).putInt("boot", bootCount).commit();
            }
        }
        return res;
    }

    public static String id(RelaxGameView.Game game) {
        return Companion.id(game);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(qb marker) {
            this();
        }

        public final String id(RelaxGameView.Game game) {
            String gameId;
            lm.e(game, "game");
            // Game values without a case here fall through to null.
            switch (game) {
                case SPINNER:
                    gameId = SPINNER_ID;
                    return gameId;
                case ZIPPER:
                    gameId = "zipper";
                    return gameId;
                case SAND:
                    gameId = SAND_ID;
                    return gameId;
                case MIRROR:
                    gameId = MIRROR_ID;
                    return gameId;
                case WATER:
                    gameId = "water";
                    return gameId;
            }
            gameId = null;
            return gameId;
        }
    }
}
