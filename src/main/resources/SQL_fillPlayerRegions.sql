SELECT r.world_code, r.code AS region_code
FROM player_region pr
JOIN region r ON r.code = pr.region_code
WHERE r.server_code = ? AND pr.player_id = ?
ORDER BY r.weight DESC, r.code
