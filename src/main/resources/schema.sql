-- Tables that the SQL_*.sql queries read. A region with a null world_code is for every world.
CREATE TABLE IF NOT EXISTS region (
    code VARCHAR(64) NOT NULL PRIMARY KEY,
    server_code VARCHAR(64) NOT NULL,
    world_code VARCHAR(64) NULL,
    weight INT NOT NULL DEFAULT 0,
    min_x BIGINT NOT NULL DEFAULT 0,
    min_y BIGINT NOT NULL DEFAULT 0,
    min_z BIGINT NOT NULL DEFAULT 0,
    max_x BIGINT NOT NULL DEFAULT 0,
    max_y BIGINT NOT NULL DEFAULT 0,
    max_z BIGINT NOT NULL DEFAULT 0,
    has_y BOOLEAN NOT NULL DEFAULT TRUE,
    has_area BOOLEAN NOT NULL DEFAULT TRUE,
    override_groups BOOLEAN NOT NULL DEFAULT FALSE
);

-- A region's values, such as allow_edit.
CREATE TABLE IF NOT EXISTS region_value (
    region_code VARCHAR(64) NOT NULL,
    value_code VARCHAR(64) NOT NULL,
    value_bit BOOLEAN NOT NULL,
    PRIMARY KEY (region_code, value_code)
);

-- A player's permission nodes, by the player's lower-case UUID.
CREATE TABLE IF NOT EXISTS player_permission (
    player_id CHAR(36) NOT NULL,
    value_code VARCHAR(128) NOT NULL,
    value_bit BOOLEAN NOT NULL,
    PRIMARY KEY (player_id, value_code)
);

-- The regions a player has.
CREATE TABLE IF NOT EXISTS player_region (
    player_id CHAR(36) NOT NULL,
    region_code VARCHAR(64) NOT NULL,
    PRIMARY KEY (player_id, region_code)
);
