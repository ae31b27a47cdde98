#!/usr/bin/env bash
# Remakes the bundled database src/main/assets/CWEPV8 from its schema src/main/assets/CWEPV8.sql.
# Uses Python's sqlite3 module, so no sqlite3 command-line tool is needed.
set -euo pipefail
cd "$(dirname "$0")/.."
python3 - src/main/assets/CWEPV8.sql src/main/assets/CWEPV8 <<'PY'
import os, sqlite3, sys
sql, db = sys.argv[1], sys.argv[2]
tmp = db + ".tmp"
if os.path.exists(tmp):
    os.remove(tmp)
con = sqlite3.connect(tmp)
con.execute("PRAGMA page_size = 1024")  # small pages keep the schema-only file small
with open(sql, encoding="utf-8") as f:
    con.executescript(f.read())
con.commit()
con.execute("VACUUM")
con.close()
os.replace(tmp, db)
PY
echo "made src/main/assets/CWEPV8"
