-- Setup for the rep {{REPCODE}} of client {{CLIENTID}}: feature flags, menus, call-report tabs, field rules, help.
-- Each table is emptied first, so a second download replaces the rows.
DELETE FROM TBSETUP;
INSERT INTO TBSETUP (PRMCODE, PRMNAME, PRMVALUE) VALUES
('190010', 'Reporting upload mode (2 = files)', '1'),
('190058', 'Push messages (1 = the push is the message, not fetched; 2 = no new-message button)', '0'),
('176394', 'Sequential reporting', '0'),
('1147', 'Drafts allowed', '5'),
('1155', 'Show in/out time in history', '1'),
('1157', 'Edit customer profile', '1'),
('1166', 'Delete customer', '1'),
('1172', 'Native profile edit', '1'),
('176395', 'Feedback stars', '5'),
('200006', 'Rx rating stars', '5'),
('200007', 'Overall rating stars', '5'),
('500002', 'Order share to customer', '1'),
('500041', 'Reporting radius (m)', '500'),
('500045', 'Default class', 'A'),
('500106', 'Customer photo', '1'),
('500109', 'EAS party types', 'D'),
('500112', 'Merchandising quantity digits', '4'),
('500113', 'Order quantity digits', '5'),
('500118', 'Default price band', 'B1'),
('500125', 'Survey resubmission', '0'),
('190061', 'Content download', '1'),
('190062', 'Attendance check-in/out', '1'),
('190063', 'Attendance needs location', '0'),
('190064', 'Reporting needs location', '0'),
('190065', 'Detailing needs location', '0'),
('190066', 'Consent signature', '0'),
('190067', 'Tag party location from map', '1'),
('190068', 'Store unplanned non-call activity', '1'),
('190069', 'Submit only online', '0');
DELETE FROM TBBUSETUP;
INSERT INTO TBBUSETUP (PRMCODE, PRMNAME, PRMVALUE, DESCRIPTION) VALUES
('6551', 'Show sample balance', '1', 'Balances on the sampling page'),
('6552', 'Check sample balance', '1', 'Quantity may not exceed the balance'),
('6562', 'Tag radius check', '1', 'Report only near the tagged place'),
('6563', 'Tag radius (m)', '500', ''),
('10003', 'Draggable map marker', '1', ''),
('968', 'Report from joint call', '1', ''),
('2002', 'Submit joint calls', '1', 'Submit on the joint call screen'),
('4016', 'RCPA see doctors', 'C', 'Party types whose RCPA brands show See doctors, comma-separated');
DELETE FROM TBBUTF;
INSERT INTO TBBUTF (BU, BUNAME, TASKFORCE, TASKFORCENAME, BUTASKFORCE, REPGEOCODE, GEOLEVEL) VALUES
('10', 'Primary care', '11', 'Cardio team', '10-11', '20001', '1');
-- Menus. Drawer: COL9 '8', COL10 '', COL4 '2', COL2 = parent ('0' for a group), COL11 = order, COL13 N native / R web page.
-- Date "+" menu: COL4 '1', COL12 '1', COL10 ''. Per-customer menu: COL4 '1', COL12 '1', COL10 = the party type (D, C, S, T;
-- with U appended for unlisted parties).
DELETE FROM TBDMENU;
INSERT INTO TBDMENU (COL0, COL1, COL2, COL3, COL4, COL5, COL6, COL7, COL8, COL9, COL10, COL11, COL12, COL13, COL14, URL, KEY_COL, OPRTN) VALUES
('734', 'Home', '0', '', '2', '', '', '', '', '8', '', '1', '', 'N', '', '', '1', 'N'),
('4', 'Sync', '0', '', '2', '', '', '', '', '8', '', '2', '', 'N', '', '', '2', 'N'),
('199', 'Reporting backlog', '0', '', '2', '', '', '', '', '8', '', '3', '', 'N', '', '', '3', 'N'),
('202', 'Customers', '0', '', '2', '', '', '', '', '8', '', '4', '', 'N', '', '', '4', 'N'),
('319', 'Add customer', '202', '', '2', '', '', '', '', '8', '', '1', '', 'N', '', '', '5', 'N'),
('320', 'Edit customer', '202', '', '2', '', '', '', '', '8', '', '2', '', 'R', '', '{{BASE_URL}}web/Profile.aspx', '6', 'N'),
('206', 'Detailing', '0', '', '2', '', '', '', '', '8', '', '5', '', 'N', '', '', '7', 'N'),
('10708', 'Remote detailing', '0', '', '2', '', '', '', '', '8', '', '6', '', 'N', '', '', '8', 'N'),
('207', 'Add unplanned call', '0', '', '2', '', '', '', '', '8', '', '7', '', 'N', '', '', '9', 'N'),
('223', 'Messages', '0', '', '2', '', '', '', '', '8', '', '8', '', 'N', '', '', '10', 'N'),
('227', 'Leave', '0', '', '2', '', '', '', '', '8', '', '9', '', 'N', '', '', '11', 'N'),
('48', 'Dashboard', '0', '', '2', '', '', '', '', '8', '', '10', '', 'R', '', '{{BASE_URL}}web/Dashboard.aspx', '12', 'N'),
('10705', 'Check out', '0', '', '2', '', '', '', '', '8', '', '11', '', 'N', '', '', '13', 'N'),
('17', 'Help', '0', '', '2', '', '', '', '', '8', '', '12', '', 'N', '', '', '14', 'N'),
('197', 'Logout', '0', '', '2', '', '', '', '', '8', '', '13', '', 'N', '', '', '15', 'N'),
('207', 'Add unplanned call', '0', '', '1', '', '', '', '', '8', '', '1', '1', 'N', '', '', '21', 'N'),
('218', 'Joint call', '0', '', '1', '', '', '', '', '8', '', '2', '1', 'N', '', '', '22', 'N'),
('33393', 'Day route plan', '0', '', '1', '', '', '', '', '8', '', '3', '1', 'N', '', '', '23', 'N'),
('33394', 'Close the day', '0', '', '1', '', '', '', '', '8', '', '4', '1', 'N', '', '', '24', 'N'),
('227', 'Apply leave', '0', '', '1', '', '', '', '', '8', '', '5', '1', 'N', '', '', '25', 'N'),
('319', 'Add unlisted customer', '0', '', '1', '', '', '', '', '8', '', '6', '1', 'N', '', '', '26', 'N'),
('199', 'Report call', '0', '', '1', '', '', '', '', '8', 'D', '1', '1', 'N', '', '', '31', 'N'),
('206', 'Detailing', '0', '', '1', '', '', '', '', '8', 'D', '2', '1', 'N', '', '', '32', 'N'),
('202', 'Profile', '0', '', '1', '', '', '', '', '8', 'D', '3', '1', 'N', '', '', '33', 'N'),
('231', 'History', '0', '', '1', '', '', '', '', '8', 'D', '4', '1', 'N', '', '', '34', 'N'),
('232', 'Action points', '0', '', '1', '', '', '', '', '8', 'D', '5', '1', 'N', '', '', '35', 'N'),
('801', 'Schedule next call', '0', '', '1', '', '', '', '', '8', 'D', '6', '1', 'N', '', '', '36', 'N'),
('802', 'Reschedule call', '0', '', '1', '', '', '', '', '8', 'D', '7', '1', 'N', '', '', '37', 'N'),
('803', 'Cancel call', '0', '', '1', '', '', '', '', '8', 'D', '7', '1', 'N', '', '', '44', 'N'),
('10714', 'Invite to online meeting', '0', '', '1', '', '', '', '', '8', 'D', '14', '1', 'N', '', '', '45', 'N'),
('224', 'Playlist', '0', '', '1', '', '', '', '', '8', 'D', '8', '1', 'N', '', '', '38', 'N'),
('225', 'Consent', '0', '', '1', '', '', '', '', '8', 'D', '9', '1', 'N', '', '', '39', 'N'),
('219', 'Doctor feedback', '0', '', '1', '', '', '', '', '8', 'D', '10', '1', 'N', '', '', '40', 'N'),
('233', 'Prescriptions', '0', '', '1', '', '', '', '', '8', 'D', '11', '1', 'N', '', '', '41', 'N'),
('226', 'Map', '0', '', '1', '', '', '', '', '8', 'D', '12', '1', 'N', '', '', '42', 'N'),
('210', 'Delete request', '0', '', '1', '', '', '', '', '8', 'D', '13', '1', 'N', '', '', '43', 'N'),
('199', 'Report call', '0', '', '1', '', '', '', '', '8', 'C', '1', '1', 'N', '', '', '51', 'N'),
('202', 'Profile', '0', '', '1', '', '', '', '', '8', 'C', '2', '1', 'N', '', '', '52', 'N'),
('231', 'History', '0', '', '1', '', '', '', '', '8', 'C', '3', '1', 'N', '', '', '53', 'N'),
('801', 'Schedule next call', '0', '', '1', '', '', '', '', '8', 'C', '4', '1', 'N', '', '', '54', 'N'),
('226', 'Map', '0', '', '1', '', '', '', '', '8', 'C', '5', '1', 'N', '', '', '55', 'N'),
('210', 'Delete request', '0', '', '1', '', '', '', '', '8', 'C', '6', '1', 'N', '', '', '56', 'N'),
('199', 'Report call', '0', '', '1', '', '', '', '', '8', 'S', '1', '1', 'N', '', '', '61', 'N'),
('202', 'Profile', '0', '', '1', '', '', '', '', '8', 'S', '2', '1', 'N', '', '', '62', 'N'),
('231', 'History', '0', '', '1', '', '', '', '', '8', 'S', '3', '1', 'N', '', '', '63', 'N'),
('801', 'Schedule next call', '0', '', '1', '', '', '', '', '8', 'S', '4', '1', 'N', '', '', '64', 'N'),
('226', 'Map', '0', '', '1', '', '', '', '', '8', 'S', '5', '1', 'N', '', '', '65', 'N'),
('199', 'Report activity', '0', '', '1', '', '', '', '', '8', 'T', '1', '1', 'N', '', '', '71', 'N'),
('199', 'Report call', '0', '', '1', '', '', '', '', '8', 'DU', '1', '1', 'N', '', '', '81', 'N'),
('206', 'Detailing', '0', '', '1', '', '', '', '', '8', 'DU', '2', '1', 'N', '', '', '82', 'N');
-- Call-report tabs (TOTActivity): MODULEID 5 = call, 9 = other activity (party type T), 6 = customer screen tabs.
-- Party types with U are unlisted parties.
DELETE FROM TBACTIVITY;
INSERT INTO TBACTIVITY (PTYPE, ACTCODE, ACTNAME, MODULEID, SEQ, SIGNATURE_FLG, PHOTO_FLG, EMAIL_FLAG, HIST_NAME, DAYTYPE, KEY_COL, OPRTN) VALUES
('D', '109', 'Detailing', '5', '1', '0', '0', '0', 'Detailing', '', '101', 'N'),
('D', '100', 'Samples', '5', '2', '1', '1', '0', 'Samples', '', '102', 'N'),
('D', '105', 'Inputs', '5', '3', '0', '0', '0', 'Inputs', '', '103', 'N'),
('D', '106', 'Feedback', '5', '4', '0', '0', '0', 'Feedback', '', '104', 'N'),
('D', '107', 'Action points', '5', '5', '0', '0', '0', 'Action points', '', '105', 'N'),
('D', '116', 'Campaign', '5', '6', '0', '1', '0', 'Campaign', '', '106', 'N'),
('D', '104', 'Joint work', '5', '7', '0', '0', '0', 'Joint work', '', '107', 'N'),
('D', '117', 'Customers met', '5', '8', '0', '0', '0', 'Customers met', '', '108', 'N'),
('D', '125', 'Assessment', '5', '9', '0', '0', '0', 'Assessment', '', '109', 'N'),
('D', '126', 'Observations', '5', '10', '0', '0', '0', 'Observations', '', '110', 'N'),
('D', '142', 'Survey', '5', '11', '0', '0', '0', 'Survey', '', '111', 'N'),
('D', '110', 'Other activities', '5', '12', '0', '0', '0', 'Other activities', '', '112', 'N'),
('C', '101', 'Orders', '5', '1', '1', '1', '1', 'Orders', '', '121', 'N'),
('C', '111', 'RCPA', '5', '2', '0', '1', '0', 'RCPA', '', '122', 'N'),
('C', '105', 'Inputs', '5', '3', '0', '0', '0', 'Inputs', '', '123', 'N'),
('C', '128', 'Brand positioning', '5', '4', '0', '0', '0', 'Brand positioning', '', '124', 'N'),
('C', '143', 'Merchandising', '5', '5', '0', '1', '0', 'Merchandising', '', '125', 'N'),
('C', '145', 'Soft order', '5', '6', '0', '0', '0', 'Soft order', '', '126', 'N'),
('C', '141', 'Task details', '5', '7', '0', '0', '0', 'Task details', '', '127', 'N'),
('C', '104', 'Joint work', '5', '8', '0', '0', '0', 'Joint work', '', '128', 'N'),
('C', '126', 'Observations', '5', '9', '0', '0', '0', 'Observations', '', '129', 'N'),
('S', '144', 'Stock order', '5', '1', '0', '0', '1', 'Stock order', '', '141', 'N'),
('S', '104', 'Joint work', '5', '2', '0', '0', '0', 'Joint work', '', '142', 'N'),
('S', '126', 'Observations', '5', '3', '0', '0', '0', 'Observations', '', '143', 'N'),
('S', '131', 'Tactical activities', '5', '4', '0', '0', '0', 'Tactical activities', '', '144', 'N'),
('DU', '100', 'Samples', '5', '1', '0', '0', '0', 'Samples', '', '151', 'N'),
('DU', '106', 'Feedback', '5', '2', '0', '0', '0', 'Feedback', '', '152', 'N'),
('DU', '104', 'Joint work', '5', '3', '0', '0', '0', 'Joint work', '', '153', 'N'),
('CU', '104', 'Joint work', '5', '1', '0', '0', '0', 'Joint work', '', '154', 'N'),
('SU', '104', 'Joint work', '5', '1', '0', '0', '0', 'Joint work', '', '155', 'N'),
('T', '110', 'Other activities', '9', '1', '0', '0', '0', 'Other activities', '', '161', 'N'),
('T', '131', 'Tactical activities', '9', '2', '0', '0', '0', 'Tactical activities', '', '162', 'N'),
('T', '104', 'Joint work', '9', '3', '0', '0', '0', 'Joint work', '', '163', 'N'),
('D', '120', 'Profile', '6', '1', '0', '0', '0', 'Profile', '', '171', 'N'),
('D', '122', 'History', '6', '2', '0', '0', '0', 'History', '', '172', 'N'),
('D', '107', 'Action points', '6', '3', '0', '0', '0', 'Action points', '', '173', 'N'),
('C', '120', 'Profile', '6', '1', '0', '0', '0', 'Profile', '', '174', 'N'),
('C', '122', 'History', '6', '2', '0', '0', '0', 'History', '', '175', 'N'),
('S', '120', 'Profile', '6', '1', '0', '0', '0', 'Profile', '', '176', 'N'),
('S', '122', 'History', '6', '2', '0', '0', '0', 'History', '', '177', 'N');
-- Field rules: sampling (100), inputs (105) and orders (101) on screen 103; PARTYSUBTYPE is the plan row's UL_UP_FLAG.
DELETE FROM TBFIELDCONFIG;
INSERT INTO TBFIELDCONFIG (SCREENID, MODULEID, MODULENAME, PTYPE, ACTIVITYCODE, ROLECODE, PARTYSUBTYPE, MANDATORY, MANDATORY_COUNT, FIELDNAME, FIELDDESC, FIELDID, FIELDCHAR, FIELDDATATYPE, VALIDATIONCHAR, SPECIALCHARS, VISIBLE, REGEX, REGEXCHARS, KEY_COL, OPRTN) VALUES
('103', '5', 'Call', 'D', '100', '1', '0', '0', '0', 'QUANTITY', 'Quantity', '1', '4', 'N', '', '', '1', '', '', '201', 'N'),
('103', '5', 'Call', 'D', '100', '1', '0', '0', '0', 'AMOUNT', 'Amount', '2', '8', 'N', '', '', '0', '', '', '202', 'N'),
('103', '5', 'Call', 'D', '105', '1', '0', '0', '0', 'QUANTITY', 'Quantity', '1', '4', 'N', '', '', '1', '', '', '203', 'N'),
('103', '5', 'Call', 'D', '105', '1', '0', '0', '0', 'AMOUNT', 'Amount', '2', '8', 'N', '', '', '0', '', '', '204', 'N'),
('103', '5', 'Call', 'C', '101', '1', '0', '0', '0', 'QUANTITY', 'Quantity', '1', '5', 'N', '', '', '1', '', '', '205', 'N'),
('103', '5', 'Call', 'C', '101', '1', '0', '0', '0', 'AMOUNT', 'Amount', '2', '8', 'N', '', '', '1', '', '', '206', 'N');
-- Day header matrix: which activities can still be added to a date (Y) for each combination of what it holds.
DELETE FROM TBCALLM;
INSERT INTO TBCALLM (COMBINATIONTYPE, CALL, TOTHD, TOTFD, LHD, LFD) VALUES
('0', 'Y', 'Y', 'Y', 'Y', 'Y'),
('1', 'Y', 'Y', 'N', 'Y', 'N'),
('2', 'Y', 'Y', 'N', 'Y', 'N'),
('3', 'N', 'N', 'N', 'N', 'N'),
('4', 'Y', 'Y', 'N', 'N', 'N'),
('5', 'N', 'N', 'N', 'N', 'N'),
('12', 'Y', 'N', 'N', 'N', 'N'),
('14', 'Y', 'N', 'N', 'N', 'N'),
('21', 'Y', 'N', 'N', 'N', 'N'),
('24', 'Y', 'N', 'N', 'N', 'N'),
('42', 'Y', 'N', 'N', 'N', 'N');
DELETE FROM TBWOHOM;
INSERT INTO TBWOHOM (COMBINATIONTYPE, CALL, TOTHD, TOTFD, LHD, LFD) VALUES
('0', 'Y', 'Y', 'Y', 'N', 'N');
DELETE FROM TBHELPDETAILS;
INSERT INTO TBHELPDETAILS (TYPE, DET_NAME, DET_ZONE, KEY_COL, OPRTN) VALUES
('1', 'Support desk', 'support@example.com', '1', 'N'),
('2', 'Helpline', '+1 555 0100', '2', 'N');
DELETE FROM TBTBC;
INSERT INTO TBTBC (TAG, REC_COUNT, MOB_COUNT) VALUES
('SETUP', '29', '0'),
('BUSETUP', '6', '0'),
('DMENU', '50', '0'),
('ACTIVITY', '40', '0'),
('FIELDCONFIG', '6', '0');
