SELECT code, world_code, weight, min_x, min_y, min_z, max_x, max_y, max_z, has_y, has_area, override_groups
FROM region
WHERE server_code = ?
