/*
 * Checks what decides a click or an edit when the cell cache is off and regions are matched block
 * by block: the first matching region that has a rule decides, bounds are inclusive, a region can
 * ignore height or area, and a region with no world applies in every world. Separate tests check
 * that the transformers round negative coordinates down into cells and that the cache removes only
 * old entries.
 */
package net.peltafen.rokianperms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import net.peltafen.rokianperms.api.IRokianPermsRegionEditApi;
import net.peltafen.rokianperms.cache.RegionPermsCache;
import net.peltafen.rokianperms.storage.models.Region;
import net.peltafen.rokianperms.storage.models.RegionPerms;
import net.peltafen.rokianperms.transformers.CacheLocation;
import net.peltafen.rokianperms.transformers.CacheLocationTransformer;
import net.peltafen.rokianperms.transformers.CacheRegion;
import net.peltafen.rokianperms.transformers.CacheRegionTransformer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

/**
 * The rules that the jobs rest on: region matching, the transformers' cells and cache upkeep.
 */
class RulesTest extends ServerTest {
    /**
     * Regions of alice's, who joins a server that matches block by block.
     */
    private void startWithRegions() throws Exception {
        // top and inner share one box, where top has no rule and inner refuses; outer allows and
        // surrounds both.
        emptyDatabase();
        region("top", "world", 30, true, true, null, 0, 0, 0, 10, 100, 10);
        region("inner", "world", 20, true, true, false, 0, 0, 0, 10, 100, 10);
        region("outer", "world", 10, true, true, true, -100, 0, -100, 100, 100, 100);
        // sky has hasArea false and covers heights 200 to 300; column has hasY false and a flat y
        // of 0.
        region("sky", "world", 5, true, false, false, 0, 200, 0, 0, 300, 0);
        region("column", "world", 5, false, true, false, 500, 0, 500, 510, 0, 510);
        // A null world.
        region("everywhere", null, 1, true, true, false, -1000, 0, -1000, -900, 100, -900);
        grant(ALICE, "top", "inner", "outer", "sky", "column", "everywhere");
        start("enableOptimisedCache: false");
        run("join alice");
    }

    @Test
    void firstMatchingRegionWithARuleDecidesWithinInclusiveBounds() throws Exception {
        startWithRegions();
        // top sets no rule, so inner, the next match, refuses, up to and including its max corner.
        assertTrue(run("click alice 10 100 10").contains("cancelled"));
        // 11 is past inner's max of 10 but still inside outer, which allows.
        assertTrue(run("click alice 11 100 11").contains("went ahead"));
        // -100 at height 0 is outer's inclusive min corner.
        assertTrue(run("click alice -100 0 -100").contains("went ahead"));
        // sky has no area: any x and z between its heights; column has no y: any height.
        assertTrue(run("click alice 5000 250 5000").contains("cancelled"));
        // Height 64 is below sky's 200, and no other region covers x and z 5000.
        assertTrue(run("click alice 5000 64 5000").contains("went ahead"));
        // -60 is outside column's only height of 0, yet column still refuses.
        assertTrue(run("click alice 505 -60 505").contains("cancelled"));
        // A region without a world is in every world.
        run("quit alice", "join alice world_nether");
        // -950 lies in everywhere, which applies in world_nether too.
        assertTrue(run("click alice -950 50 -950").contains("cancelled"));
        assertTrue(run("click alice 5 50 5").contains("went ahead"));
    }

    @Test
    void aBoxMatchesTheRegionsItOverlapsAndALocationTheBlockItLiesIn() throws Exception {
        startWithRegions();
        IRokianPermsRegionEditApi api = this.server.getServicesManager().load(IRokianPermsRegionEditApi.class);
        Player alice = Bukkit.getPlayer(UUID.fromString(ALICE));
        World world = alice.getWorld();
        // inner refuses over 0 to 10; outer, which allows, covers the rest.
        assertFalse(api.canEditRegion(alice, world, 5, 50, 5, 20, 150, 20));
        // z 20 to 30 misses inner's 0 to 10, so only outer matches.
        assertTrue(api.canEditRegion(alice, world, 5, 50, 20, 6, 150, 30));
        // With the corners given max first, this box still refuses: it spans 10 to 20 and touches
        // inner's max corner.
        assertFalse(api.canEditRegion(alice, world, 20, 150, 20, 10, 100, 10));
        // y 250 to 260 overlaps sky's 200 to 300, while the next box stops at 199, just short of
        // it.
        assertFalse(api.canEditRegion(alice, world, 5000, 250, 5000, 5001, 260, 5001));
        assertTrue(api.canEditRegion(alice, world, 5000, 150, 5000, 5001, 199, 5001));
        assertFalse(api.canEditRegion(alice, world, 505, -60, 505, 506, -50, 506));
        // x = -0.5 lies in block -1, outside inner.
        assertTrue(api.canPlaceBlock(alice, new Location(world, -0.5, 64, -0.5)));
    }

    @Test
    void negativeCoordinatesFallInTheLowerCell() {
        // Cells are 8 wide and 32 high, and values round down: -1/8 gives -1, -33/32 gives -2 and
        // -8.5/8 gives -2, not -1.
        CacheLocation location = new CacheLocationTransformer(8, 32, 8).transform(new Location(null, -1, -33, -8.5));
        assertEquals(-1, location.x);
        assertEquals(-2, location.y);
        assertEquals(-2, location.z);
        // Region corners round down too: -9/8 gives -2, -8/8 gives exactly -1, and 31/32 and 7/8
        // both give 0.
        CacheRegion region = new CacheRegionTransformer(8, 32, 8)
                .transform(new Region("r", "world", 0, -9, -1, -8, -1, 31, 7, true, true, false));
        assertEquals(-2, region.minX);
        assertEquals(-1, region.minY);
        assertEquals(-1, region.minZ);
        assertEquals(-1, region.maxX);
        assertEquals(0, region.maxY);
        assertEquals(0, region.maxZ);
    }

    @Test
    void cacheDropsOnlyEntriesOlderThanTheLimit() throws Exception {
        RegionPermsCache cache = new RegionPermsCache();
        cache.put("world", new CacheLocation(0, 0, 0), new RegionPerms());
        Thread.sleep(50);
        cache.put("world", new CacheLocation(0, 0, 1), new RegionPerms());
        // The first entry is about 50 ms old and is removed; the second was put just before, so it
        // is under the 25 ms limit.
        cache.removeOlderThanMillis(25);
        assertNull(cache.get("world", new CacheLocation(0, 0, 0)));
        assertNotNull(cache.get("world", new CacheLocation(0, 0, 1)));
    }
}
