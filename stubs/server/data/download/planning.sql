-- Planning screens: a doctor with a numeric code (NextCallActivity parses the customer code with Integer.parseInt
-- when it fetches the scheduled call), planned tomorrow, and the month-to-date counts that skip and reschedule raise.
DELETE FROM TBPARTY WHERE COL0 = '1001';
INSERT INTO TBPARTY (COL0, COL1, COL2, COL3, COL4, COL5, COL6, COL7, COL8, COL9, COL10, COL11, COL12, COL13, COL14, COL15, COL16, COL17, AVAILABILTY, LAST_REPORTED, NEXT_PLAN, LOCATION, PHOTO_PATH, LOCATION_CODE, EMAIL, FIELD1, FIELD2, FIELD3, FIELD4, FIELD5, FIELD6, FIELD7, FIELD8, FIELD9, FIELD10, KEY_COL, OPRTN, LATITUDE_NEW, LONGITUDE_NEW, TAG, BU, TASKFORCE, REPGEOCODE, FLAG, PRICEID, CONTACT_NO, DOB, DOA, PARTYCREATED) VALUES
('1001', 'Dr. Esha Rao', 'P02', '', 'D', 'GP', '', 'Lake View', '', '', 'MBBS', 'General Physician', 'Twice a month', 'T01', 'ESHA RAO', '1', '', '', 'Mon-Fri', '', '{{DATE:+1:dd-MM-yyyy}}', '9 Lake Road', '', 'L2', 'esha.rao@example.com', 'B', '', '', '', 'Class B', '', 'P02', '', '', '', '8', 'N', '12.9355', '77.6240', '1', '10', '11', '20001', '', 'B1', '5550108', '', '', '');
DELETE FROM TBPLAN WHERE PCODE = '1001';
INSERT INTO TBPLAN (PCODE, PTYPE, PLANDATE, LINE1, LINE2, LINE3, LINE4, LINE5, DAY_FLAG, DAY_NAME, SPCLCODE, TERRITORYCODE, SEARCH_TAG, LOCATION, LOCATION_CODE, PATCHCODE, PATCHNAME, CAT, CLASSCODE, VF, REASON, DET_DONE, RDET_DONE, REP_DONE, REP_DRAFT, UL_UP_FLAG, SKIP_FLAG, ADD_TO_MASTER, COLOR_CODE, PLAYLIST_FLG, MENU_FLAG, PHOTO_PATH, REPORTING_ALLOWED, DT_HEADER, FIELD6, TIME, BU, TASKFORCE, REPGEOCODE, KEY_COL, OPRTN) VALUES
('1001', 'D', '{{DATE:+1:dd-MM-yyyy}}', 'Dr. Esha Rao', 'General Physician', 'Class B', '', '', '0', '{{DATE:+1:EEEE}}', 'GP', 'T01', 'ESHA RAO', 'Lake View', 'L2', 'P02', 'Lake View', 'B', 'B', '2', '', '0', '', '0', '0', '0', '0', '0', '', '0', '0', '', '1', '{{DATE:+1:dd MMM yyyy, EEEE}}', '0', '16:00', '', '', '20001', '16', 'N');
DELETE FROM TBMTDS;
INSERT INTO TBMTDS (RESCHEDULED, SKIPPED, SUBMITTED) VALUES ('0', '0', '0');
DELETE FROM TBTBC;
INSERT INTO TBTBC (TAG, REC_COUNT, MOB_COUNT) VALUES
('MTDS', '1', '0');
