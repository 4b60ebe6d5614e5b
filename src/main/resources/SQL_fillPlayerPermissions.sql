SELECT value_code, value_bit
FROM player_permission
WHERE player_id = ?
