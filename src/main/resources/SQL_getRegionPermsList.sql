SELECT value_code, value_bit
FROM region_value
WHERE region_code = ?
