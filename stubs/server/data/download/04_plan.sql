-- The rep's plan from yesterday (not reported yet: the backlog) to three days ahead, the people and lists the
-- planning screens use, leave balances and the notices.
DELETE FROM TBJWUSER;
INSERT INTO TBJWUSER (REPCODE, REPNAME, ROLECODE, ROLENAME, DSGCODE, SALES_FLAG, EMAIL, BU, TASKFORCE, REPGEOCODE, GEOHIERARCHY, SEQUENCE, KEY_COL, OPRTN) VALUES
('60001', 'Meera Das', '2', 'Area Manager', 'AM', '1', 'meera.das@example.com', '10', '11', '20001', 'L2', '1', '1', 'N'),
('70001', 'Kiran Rao', '3', 'Regional Manager', 'RM', '1', 'kiran.rao@example.com', '10', '11', '20001', 'L3', '2', '2', 'N'),
('80001', 'Asha Pillai', '4', 'Product Manager', 'PM', '0', 'asha.pillai@example.com', '10', '11', '20001', 'L4', '3', '3', 'N');
DELETE FROM TBUSROLE;
INSERT INTO TBUSROLE (ROLECODE, ROLENAME, REPCODE, KEY_COL, OPRTN) VALUES
('2', 'Area Manager', '60001', '1', 'N'),
('3', 'Regional Manager', '70001', '2', 'N'),
('4', 'Product Manager', '80001', '3', 'N');
-- Next call: actions (1755707 schedule, 1755706 reschedule, 1755708 cancel), reasons, call objectives.
DELETE FROM TBNCACTION;
INSERT INTO TBNCACTION (COL0, COL1, KEY_COL, OPRTN) VALUES
('1755707', 'Schedule', '1', 'N'),
('1755706', 'Reschedule', '2', 'N'),
('1755708', 'Cancel', '3', 'N');
DELETE FROM TBNCREASON;
INSERT INTO TBNCREASON (COL0, COL1, KEY_COL, OPRTN) VALUES ('1', 'Doctor asked to come back', '1', 'N'), ('2', 'Follow-up on samples', '2', 'N');
DELETE FROM TBCALLOBJECTIVE;
INSERT INTO TBCALLOBJECTIVE (COL0, COL1, KEY_COL, OPRTN) VALUES ('1', 'Brand reminder', '1', 'N'), ('2', 'New launch', '2', 'N');
-- Day route plan: activity types (DAYTYPE 0 half day, 1 full day, 2 default), modes of travel, reasons
-- (COL3: 1 add, 2 delete, 3 skip).
DELETE FROM TBDAYACTTYPE;
INSERT INTO TBDAYACTTYPE (ACTCODE, ACTNAME, DAYTYPE, PARAM_SEQ, KEY_COL, OPRTN) VALUES
('666134', 'FIELD WORK', '2', '1', '1', 'N'),
('666135', 'MEETING', '0', '2', '2', 'N'),
('666136', 'TRAINING', '1', '3', '3', 'N');
DELETE FROM TBMODE;
INSERT INTO TBMODE (COL0, COL1, COL2, KEY_COL, OPRTN) VALUES ('M1', 'Road', '1', '1', 'N'), ('M2', 'Rail', '2', '2', 'N');
DELETE FROM TBBEATREASON;
INSERT INTO TBBEATREASON (COL0, COL1, COL2, COL3, KEY_COL, OPRTN) VALUES
('R1', 'More customers to meet', '1', '1', '1', 'N'),
('R2', 'Route changed', '2', '2', '2', 'N'),
('R3', 'Road closed', '3', '3', '3', 'N');
DELETE FROM TBLEVBAL;
INSERT INTO TBLEVBAL (LEAVETYPE, LEAVENAME, OPEN_BAL, CURR_BAL, YYYYMM, TBLEVBAL, KEY_COL, OPRTN) VALUES
('CL', 'Casual leave', '12', '10', '{{DATE:+0:yyyyMM}}', '', '1', 'N'),
('SL', 'Sick leave', '6', '6', '{{DATE:+0:yyyyMM}}', '', '2', 'N');
-- TBPLAN: one header row per date (PCODE ''; LINE1..LINE5 say whether a call, half/full-day activity, half/full-day
-- leave can still be added; LOCATION is the TBCALLM combination) and one row per planned customer (LINE1 name,
-- LINE2 speciality, LINE3 class). PLANDATE is dd-MM-yyyy. BU and TASKFORCE are empty, as in the content rows (TBDPS,
-- TBDPG), which the app empties after each download: the playlist screens match the plan row's BU against them.
DELETE FROM TBPLAN;
INSERT INTO TBPLAN (PCODE, PTYPE, PLANDATE, LINE1, LINE2, LINE3, LINE4, LINE5, DAY_FLAG, DAY_NAME, SPCLCODE, TERRITORYCODE, SEARCH_TAG, LOCATION, LOCATION_CODE, PATCHCODE, PATCHNAME, CAT, CLASSCODE, VF, REASON, DET_DONE, RDET_DONE, REP_DONE, REP_DRAFT, UL_UP_FLAG, SKIP_FLAG, ADD_TO_MASTER, COLOR_CODE, PLAYLIST_FLG, MENU_FLAG, PHOTO_PATH, REPORTING_ALLOWED, DT_HEADER, FIELD6, TIME, BU, TASKFORCE, REPGEOCODE, KEY_COL, OPRTN) VALUES
('', '', '{{DATE:-1:dd-MM-yyyy}}', 'N', 'Y', 'N', 'Y', 'N', '0', '{{DATE:-1:EEEE}}', '', 'T01', '', '1', '', '', '', '', '', '', '', '0', '', '0', '0', '0', '0', '0', '', '0', '0', '', '1', '{{DATE:-1:dd MMM yyyy, EEEE}}', '0', '', '', '', '20001', '1', 'N'),
('2002', 'D', '{{DATE:-1:dd-MM-yyyy}}', 'Dr. Bina Shah', 'General Physician', 'Class B', '', '', '0', '{{DATE:-1:EEEE}}', 'GP', 'T01', 'BINA SHAH', 'Market Road', 'L1', 'P01', 'Market Road', 'S', 'B', '2', '', '0', '', '0', '0', '0', '0', '0', '', '0', '0', '', '1', '{{DATE:-1:dd MMM yyyy, EEEE}}', '0', '10:00', '', '', '20001', '2', 'N'),
('3001', 'C', '{{DATE:-1:dd-MM-yyyy}}', 'City Chemist', 'Retail Chemist', 'Class A', '', '', '0', '{{DATE:-1:EEEE}}', 'RC', 'T01', 'CITY CHEMIST', 'Market Road', 'L1', 'P01', 'Market Road', '', 'A', '4', '', '0', '', '1', '0', '0', '0', '0', '', '0', '0', '', '1', '{{DATE:-1:dd MMM yyyy, EEEE}}', '0', '11:00', '', '', '20001', '3', 'N'),
('', '', '{{DATE:+0:dd-MM-yyyy}}', 'Y', 'Y', 'Y', 'Y', 'Y', '0', '{{DATE:+0:EEEE}}', '', 'T01', '', '0', '', '', '', '', '', '', '', '0', '', '0', '0', '0', '0', '0', '', '0', '0', '', '1', '{{DATE:+0:dd MMM yyyy, EEEE}}', '0', '', '', '', '20001', '4', 'N'),
('2001', 'D', '{{DATE:+0:dd-MM-yyyy}}', 'Dr. Anil Mehta', 'Cardiologist', 'Class A', '', '', '0', '{{DATE:+0:EEEE}}', 'CAR', 'T01', 'ANIL MEHTA', 'Market Road', 'L1', 'P01', 'Market Road', 'S', 'A', '4', '', '0', '', '0', '0', '0', '0', '0', '', '0', '0', '', '1', '{{DATE:+0:dd MMM yyyy, EEEE}}', '0', '10:00', '', '', '20001', '5', 'N'),
('3001', 'C', '{{DATE:+0:dd-MM-yyyy}}', 'City Chemist', 'Retail Chemist', 'Class A', '', '', '0', '{{DATE:+0:EEEE}}', 'RC', 'T01', 'CITY CHEMIST', 'Market Road', 'L1', 'P01', 'Market Road', '', 'A', '4', '', '0', '', '0', '0', '0', '0', '0', '', '0', '0', '', '1', '{{DATE:+0:dd MMM yyyy, EEEE}}', '0', '11:00', '', '', '20001', '6', 'N'),
('4001', 'S', '{{DATE:+0:dd-MM-yyyy}}', 'Prime Distributors', 'Stockist', 'Class A', '', '', '0', '{{DATE:+0:EEEE}}', 'WS', 'T01', 'PRIME DISTRIBUTORS', 'Market Road', 'L1', 'P01', 'Market Road', '', 'A', '2', '', '0', '', '0', '0', '0', '0', '0', '', '0', '0', '', '1', '{{DATE:+0:dd MMM yyyy, EEEE}}', '0', '12:00', '', '', '20001', '7', 'N'),
('', '', '{{DATE:+1:dd-MM-yyyy}}', 'Y', 'Y', 'Y', 'Y', 'Y', '0', '{{DATE:+1:EEEE}}', '', 'T01', '', '0', '', '', '', '', '', '', '', '0', '', '0', '0', '0', '0', '0', '', '0', '0', '', '1', '{{DATE:+1:dd MMM yyyy, EEEE}}', '0', '', '', '', '20001', '8', 'N'),
('2003', 'D', '{{DATE:+1:dd-MM-yyyy}}', 'Dr. Chetan Iyer', 'Paediatrician', 'Class A', '', '', '0', '{{DATE:+1:EEEE}}', 'PED', 'T01', 'CHETAN IYER', 'Lake View', 'L2', 'P02', 'Lake View', 'B', 'A', '1', '', '0', '', '0', '0', '0', '0', '0', '', '0', '0', '', '1', '{{DATE:+1:dd MMM yyyy, EEEE}}', '0', '10:00', '', '', '20001', '9', 'N'),
('2004', 'D', '{{DATE:+1:dd-MM-yyyy}}', 'Dr. Divya Nair', 'Dermatologist', 'Class C', '', '', '0', '{{DATE:+1:EEEE}}', 'DER', 'T01', 'DIVYA NAIR', 'Hill Side', 'L1', 'P03', 'Hill Side', 'B', 'C', '1', '', '0', '', '0', '0', '0', '0', '0', '', '0', '0', '', '1', '{{DATE:+1:dd MMM yyyy, EEEE}}', '0', '12:00', '', '', '20001', '10', 'N'),
('3002', 'C', '{{DATE:+1:dd-MM-yyyy}}', 'Care Pharmacy', 'Retail Chemist', 'Class A', '', '', '0', '{{DATE:+1:EEEE}}', 'RC', 'T01', 'CARE PHARMACY', 'Lake View', 'L1', 'P02', 'Lake View', '', 'A', '2', '', '0', '', '0', '0', '0', '0', '0', '', '0', '0', '', '1', '{{DATE:+1:dd MMM yyyy, EEEE}}', '0', '15:00', '', '', '20001', '11', 'N'),
('', '', '{{DATE:+2:dd-MM-yyyy}}', 'Y', 'Y', 'Y', 'Y', 'Y', '0', '{{DATE:+2:EEEE}}', '', 'T01', '', '0', '', '', '', '', '', '', '', '0', '', '0', '0', '0', '0', '0', '', '0', '0', '', '1', '{{DATE:+2:dd MMM yyyy, EEEE}}', '0', '', '', '', '20001', '12', 'N'),
('2002', 'D', '{{DATE:+2:dd-MM-yyyy}}', 'Dr. Bina Shah', 'General Physician', 'Class B', '', '', '0', '{{DATE:+2:EEEE}}', 'GP', 'T01', 'BINA SHAH', 'Market Road', 'L1', 'P01', 'Market Road', 'S', 'B', '2', '', '0', '', '0', '0', '0', '0', '0', '', '0', '0', '', '1', '{{DATE:+2:dd MMM yyyy, EEEE}}', '0', '10:00', '', '', '20001', '13', 'N'),
('', '', '{{DATE:+3:dd-MM-yyyy}}', 'Y', 'Y', 'Y', 'Y', 'Y', '0', '{{DATE:+3:EEEE}}', '', 'T01', '', '0', '', '', '', '', '', '', '', '0', '', '0', '0', '0', '0', '0', '', '0', '0', '', '1', '{{DATE:+3:dd MMM yyyy, EEEE}}', '0', '', '', '', '20001', '14', 'N'),
('2001', 'D', '{{DATE:+3:dd-MM-yyyy}}', 'Dr. Anil Mehta', 'Cardiologist', 'Class A', '', '', '0', '{{DATE:+3:EEEE}}', 'CAR', 'T01', 'ANIL MEHTA', 'Market Road', 'L1', 'P01', 'Market Road', 'S', 'A', '4', '', '0', '', '0', '0', '0', '0', '0', '', '0', '0', '', '1', '{{DATE:+3:dd MMM yyyy, EEEE}}', '0', '10:00', '', '', '20001', '15', 'N');
-- Notices: 9001 is mandatory and unread, so the start shows it before the landing; 9002 is a plain message.
-- CRDDATE/EXPDATE are yyyy-MM-dd HH:mm:ss.
DELETE FROM TBDMS;
INSERT INTO TBDMS (_id, KEY_COL, CRDDATE, EXPDATE, FROMUSER, FROMUSERNAME, TOUSER, TOUSERNAME, SUBJECT, MESSAGES, NOTIFICATIONTYPE, DATA1, IMGURL, CONTENTTYPE, FILEACTNAME, FILEUNIQNAME, THUMBNAIL_URL, HTML, DELFLAG, OPTN, MANDATORY_MSG, CONTENT_DOWNLOADABLE, ISDOWNLOADED, READSTATUS, SERVER_STATUS, ISFORWARDED, OPRTN) VALUES
('9001', '9001', '{{DATE:+0:yyyy-MM-dd}} 08:00:00', '{{DATE:+30:yyyy-MM-dd}} 23:59:59', '60001', 'Meera Das', '{{REPCODE}}', 'Test Rep', 'New sampling rules', 'From this week every sample given needs the doctor''s signature.', 'M', 'Sampling rules', '', '', '', '', '', '0', '0', '', '1', '0', '0', '', '', '', 'N'),
('9002', '9002', '{{DATE:-1:yyyy-MM-dd}} 17:30:00', '{{DATE:+30:yyyy-MM-dd}} 23:59:59', '60001', 'Meera Das', '{{REPCODE}}', 'Test Rep', 'Team meeting', 'Team meeting on Friday at 9.', 'A', 'Team meeting', '', '', '', '', '', '0', '0', '', '0', '0', '0', '', '', '', 'N');
DELETE FROM TBTBC;
INSERT INTO TBTBC (TAG, REC_COUNT, MOB_COUNT) VALUES
('PLAN', '15', '0'),
('JWUSER', '3', '0'),
('LEVBAL', '2', '0'),
('DMS', '2', '0');
