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
-- Action point editor (screen 104, activity 107) for doctors: brand, category, description and due date are asked.
DELETE FROM TBFIELDCONFIG WHERE SCREENID = '104' AND MODULEID = '5';
INSERT INTO TBFIELDCONFIG (SCREENID, MODULEID, MODULENAME, PTYPE, ACTIVITYCODE, ROLECODE, PARTYSUBTYPE, MANDATORY, MANDATORY_COUNT, FIELDNAME, FIELDDESC, FIELDID, FIELDCHAR, FIELDDATATYPE, VALIDATIONCHAR, SPECIALCHARS, VISIBLE, REGEX, REGEXCHARS, KEY_COL, OPRTN) VALUES
('104', '5', 'Call', 'D', '107', '1', '0', '1', '', 'BRANDCODE', 'Brand', '1', '', 'A', '', '', '1', '', '', '801', 'N'),
('104', '5', 'Call', 'D', '107', '1', '0', '1', '', 'CATEGORY', 'Category', '2', '', 'A', '', '', '1', '', '', '802', 'N'),
('104', '5', 'Call', 'D', '107', '1', '0', '0', '', 'ASSIGN_ROLE', 'Department', '3', '', 'A', '', '', '1', '', '', '803', 'N'),
('104', '5', 'Call', 'D', '107', '1', '0', '0', '', 'ASSIGN_CODE', 'Assign to', '4', '', 'A', '', '', '1', '', '', '804', 'N'),
('104', '5', 'Call', 'D', '107', '1', '0', '1', '', 'DESCRIPTION', 'Description', '6', '200', 'A', '', '', '1', '', '', '806', 'N'),
('104', '5', 'Call', 'D', '107', '1', '0', '1', '', 'SEL_DATE', 'Due date', '7', '', 'A', '', '', '1', '', '', '807', 'N');
-- Manual detailing in the report (TBBRAND COL12 109), and brand positioning among a doctor's tabs, fed by the brands
-- detailed. Brand positioning looks its taglines up by an unquoted brand code (DBData.addSelectedTagLine), so this brand's
-- code is a number.
DELETE FROM TBBRAND WHERE COL13 = '301';
INSERT INTO TBBRAND (COL0, COL1, COL2, COL3, COL4, COL5, COL6, COL7, COL8, COL9, COL10, COL11, COL12, COL13, COL14, COL15, COL16, COL17, COL18, BU, TASKFORCE, FBSEQ, SEQUENCE, SPECIALITY, KEY_COL, OPRTN) VALUES
('', '', 'Neurovit', '301', '', '', '', '', '', '', '', '', '109', '301', 'Neurovit', 'A', '0', '', '', '', '', '', '1', '', '31', 'N'),
('', '', 'Neurovit', '301', '', '', '', '', '', '', '', '', '128', '301', 'Neurovit', 'A', '0', '', '', '', '', '', '2', '', '32', 'N');
DELETE FROM TBBRNDPOSMAP WHERE BRANDCODE = '301';
INSERT INTO TBBRNDPOSMAP (BRANDCODE, BRANDNAME, TAGCODE, TAGNAME, KEY_COL, OPRTN) VALUES
('301', 'Neurovit', 'T3', 'Eye-level shelf', '31', 'N'),
('301', 'Neurovit', 'T4', 'Counter display', '32', 'N');
DELETE FROM TBACTIVITY WHERE MODULEID = '5' AND PTYPE = 'D' AND ACTCODE = '128';
INSERT INTO TBACTIVITY (PTYPE, ACTCODE, ACTNAME, MODULEID, SEQ, SIGNATURE_FLG, PHOTO_FLG, EMAIL_FLAG, HIST_NAME, DAYTYPE, KEY_COL, OPRTN) VALUES
('D', '128', 'Brand positioning', '5', '13', '0', '0', '0', 'Brand positioning', '', '191', 'N');
-- The last script's control rows are what the sync's final acknowledgement sends (keep them at the end).
DELETE FROM TBTBC;
INSERT INTO TBTBC (TAG, REC_COUNT, MOB_COUNT) VALUES
('REPRATING', '2', '0'),
('REPOBSVN', '2', '0'),
('SURVEY', '2', '0');
-- A doctor's other activities take photos and a signature.
UPDATE TBACTIVITY SET PHOTO_FLG = '1', SIGNATURE_FLG = '1' WHERE PTYPE = 'D' AND MODULEID = '5' AND ACTCODE = '110';
-- A doctors' campaign not assigned to any customer: the customer's campaigns offer it in their picker (SIODialog).
DELETE FROM TBCAMPAIGN WHERE CAMP_CODE = 'CP02';
INSERT INTO TBCAMPAIGN (ENTRYNO, CAMP_CODE, CAMP_NAME, BRANDCODE, BRANDNAME, ACT_CODE, ACT_NAME, FRMDATE, TODATE, PTYPE, CAMP_IMAGECOUNT, KEY_COL, OPRTN) VALUES
('2', 'CP02', 'Skin care week', 'BR02', 'Dermacalm', '116', 'Campaign', '{{DATE:-10:dd-MM-yyyy}}', '{{DATE:+20:dd-MM-yyyy}}', 'D', '0', '2', 'N');
