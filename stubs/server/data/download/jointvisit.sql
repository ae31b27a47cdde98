-- A joint visit of the manager 60001 with the rep 55001 (territory T02) today: the manager's party list (TBPARTYMGR)
-- holds the rep's chemist 3101, and the plan row carries the rep's code (FIELD3), territory (FIELD4) and the joint-call
-- flag (FIELD9 '3'). Only the manager's download adds the plan row.
DELETE FROM TBPARTYMGR WHERE COL0 = '3101';
INSERT INTO TBPARTYMGR (COL0, COL1, COL2, COL3, COL4, COL5, COL6, COL7, COL8, COL9, COL10, COL11, COL12, COL13, COL14, COL15, COL16, COL17, LOCATION, LOCATION_CODE, FIELD1, FIELD5, FIELD7, KEY_COL, OPRTN, TAG, BU, TASKFORCE, REPGEOCODE, PRICEID, PTYPE) VALUES
('3101', 'North Medicals', 'P11', '', 'C', 'RC', '', 'North Gate', '', '', '', 'Retail Chemist', 'Once a month', 'T02', 'NORTH MEDICALS', '1', '', '', '5 North Gate', 'L1', 'A', 'Class A', 'P11', '1', 'N', '1', '10', '11', '20002', 'B1', 'C');
INSERT INTO TBPLAN (PCODE, PTYPE, PLANDATE, LINE1, LINE2, LINE3, LINE4, LINE5, DAY_FLAG, DAY_NAME, SPCLCODE, TERRITORYCODE, SEARCH_TAG, LOCATION, LOCATION_CODE, PATCHCODE, PATCHNAME, CAT, CLASSCODE, VF, REASON, DET_DONE, RDET_DONE, REP_DONE, REP_DRAFT, UL_UP_FLAG, SKIP_FLAG, ADD_TO_MASTER, COLOR_CODE, PLAYLIST_FLG, MENU_FLAG, PHOTO_PATH, REPORTING_ALLOWED, DT_HEADER, FIELD6, TIME, BU, TASKFORCE, REPGEOCODE, FIELD3, FIELD4, FIELD9, KEY_COL, OPRTN)
SELECT '3101', 'C', '{{DATE:+0:dd-MM-yyyy}}', 'North Medicals', 'Retail Chemist', 'Class A', '', '', '0', '{{DATE:+0:EEEE}}', 'RC', 'T02', 'NORTH MEDICALS', 'North Gate', 'L1', 'P11', 'North Gate', '', 'A', '1', '', '0', '', '0', '0', '0', '0', '0', '', '0', '0', '', '1', '{{DATE:+0:dd MMM yyyy, EEEE}}', '0', '16:00', '10', '11', '20001', '55001', 'T02', '3', '17', 'N'
WHERE '{{REPCODE}}' = '60001';
DELETE FROM TBTBC;
INSERT INTO TBTBC (TAG, REC_COUNT, MOB_COUNT) SELECT 'PARTYMGR', COUNT(*), '0' FROM TBPARTYMGR UNION ALL SELECT 'PLAN', COUNT(*), '0' FROM TBPLAN;
