#!/usr/bin/env bash
# Starts the local PostgreSQL, creates the role and database of mybatis-config.xml if missing, and
# loads the schema and the stand-in master data afresh. Run as root or as a user with sudo.
set -euo pipefail
cd "$(dirname "$0")"
service postgresql start >/dev/null
as_pg() { if [ "$(id -u)" = 0 ]; then runuser -u postgres -- "$@"; else sudo -u postgres "$@"; fi; }
for i in $(seq 30); do as_pg pg_isready -q -h localhost && break; sleep 1; done
as_pg psql -qtAc "select 1 from pg_roles where rolname = 'rps'" | grep -q 1 \
	|| as_pg psql -qc "create role rps login password 'rps'"
as_pg psql -qtAc "select 1 from pg_database where datname = 'rps'" | grep -q 1 \
	|| as_pg psql -qc "create database rps owner rps"
cat src/main/sql/schema.sql stubs/masterdata.sql | PGPASSWORD=rps PGOPTIONS="-c client_min_messages=warning" psql -q -v ON_ERROR_STOP=1 -h localhost -U rps rps
