-- Sample database with the Customer table of the music store alone: its rows are copied from
-- Chinook_Sqlite, which the build makes first (sqlite3 runs in the project directory).
ATTACH 'target/generated-assets/db/Chinook_Sqlite.sqlite' AS store;
BEGIN TRANSACTION;

CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');

CREATE TABLE Customer (
    CustomerId INTEGER PRIMARY KEY,
    FirstName TEXT NOT NULL,
    LastName TEXT NOT NULL,
    Company TEXT,
    City TEXT,
    Country TEXT,
    Email TEXT
);
INSERT INTO Customer SELECT * FROM store.Customer;

COMMIT;
