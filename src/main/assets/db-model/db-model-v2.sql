-- Version 2: the validation state of a response (1 correct, 0 incorrect, NULL not validated).
ALTER TABLE Response ADD COLUMN isCorrect INTEGER;
