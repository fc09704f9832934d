-- Sample database with the Track table of the music store alone: its rows are copied from
-- Chinook_Sqlite, which the build makes first (sqlite3 runs in the project directory).
ATTACH 'target/generated-assets/db/Chinook_Sqlite.sqlite' AS store;
BEGIN TRANSACTION;

CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');

CREATE TABLE Track (
    TrackId INTEGER PRIMARY KEY,
    Name TEXT NOT NULL,
    AlbumId INTEGER,
    GenreId INTEGER,
    Composer TEXT,
    Milliseconds INTEGER NOT NULL,
    UnitPrice REAL NOT NULL
);
INSERT INTO Track SELECT * FROM store.Track;

COMMIT;
