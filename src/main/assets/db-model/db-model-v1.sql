-- Answers database, version 1: one stored response per card.
CREATE TABLE Response (
    cardId INTEGER PRIMARY KEY,
    deckId INTEGER NOT NULL,
    response TEXT
);
