-- Call report: the assessment tables in the column order the app reads them by index
-- (FragmentRepAssessment: TBREPRATING [1] COL0 .. [5] OPRTN; SelectObservations: TBREPOBSVN [1] PARAMCODE, [2] PARENTCODE,
-- [3] PARAMNAME, [4] PSNAME, [5] KEY_COL, [6] OPRTN), with the rows of 03_products.sql.
DROP TABLE IF EXISTS TBREPRATING;
CREATE TABLE TBREPRATING (_id INTEGER PRIMARY KEY AUTOINCREMENT, COL0 TEXT DEFAULT '', COL1 TEXT DEFAULT '', COL2 TEXT DEFAULT '', KEY_COL TEXT DEFAULT '', OPRTN TEXT DEFAULT '');
INSERT INTO TBREPRATING (COL0, COL1, COL2, KEY_COL, OPRTN) VALUES
('1', 'Product knowledge', '1', '1', 'N'),
('2', 'Communication', '2', '2', 'N');
DROP TABLE IF EXISTS TBREPOBSVN;
CREATE TABLE TBREPOBSVN (_id INTEGER PRIMARY KEY AUTOINCREMENT, PARAMCODE TEXT DEFAULT '', PARENTCODE TEXT DEFAULT '', PARAMNAME TEXT DEFAULT '', PSNAME TEXT DEFAULT '', KEY_COL TEXT DEFAULT '', OPRTN TEXT DEFAULT '');
INSERT INTO TBREPOBSVN (PARAMCODE, PARENTCODE, PARAMNAME, PSNAME, KEY_COL, OPRTN) VALUES
('O1', '1', 'Explained the key benefits', 'Benefits', '1', 'N'),
('O2', '2', 'Answered the questions', 'Questions', '2', 'N');
-- Survey questions with the column names in the case FragmentSurvey reads them (cursor column names are case-sensitive),
-- with the rows of 03_products.sql.
DROP TABLE IF EXISTS TBSURVEY;
CREATE TABLE TBSURVEY (SurveyID TEXT DEFAULT '', QuestionID TEXT DEFAULT '', QuestionText TEXT DEFAULT '', AnswerType TEXT DEFAULT '', FromDate TEXT DEFAULT '', ToDate TEXT DEFAULT '', Regex TEXT DEFAULT '', Maxchar TEXT DEFAULT '', Mandatory TEXT DEFAULT '', Speciality TEXT DEFAULT '', Class TEXT DEFAULT '', VF TEXT DEFAULT '', KEY_COL TEXT DEFAULT '', OPRTN TEXT DEFAULT '');
INSERT INTO TBSURVEY (SurveyID, QuestionID, QuestionText, AnswerType, FromDate, ToDate, Regex, Maxchar, Mandatory, Speciality, Class, VF, KEY_COL, OPRTN) VALUES
('SV1', 'Q1', 'Which strength do you prescribe most?', 'single', '{{DATE:-10:dd-MM-yyyy}}', '{{DATE:+20:dd-MM-yyyy}}', '', '', 'YES', '', '', '', '1', 'N'),
('SV1', 'Q2', 'Patients with hypertension per week', 'enterable', '{{DATE:-10:dd-MM-yyyy}}', '{{DATE:+20:dd-MM-yyyy}}', '', '4', 'NO', '', '', '', '2', 'N');
-- Sample and input balances: CURR_BAL counts what was given (DBData.updateCurrentBalanceInDB adds to it; the pickers offer
-- OPEN_BAL - CURR_BAL), so nothing given yet is 0.
UPDATE TBBALANCE SET CURR_BAL = '0' WHERE ACTIVITY_CODE IN ('100', '105');
